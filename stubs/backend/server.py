"""Stand-in for the app's PHP backend (Constant.BASE_URL), which can't be had here.

Serves the two pages that the app reads, from a JSON data file {"matches": [...], "news": [...]}:
  POST /Webapi/getSceduleDreamLive.php  timezone=ZONE_ID  ->  {"data": [match, ...]}, match_time in that zone
  /Webapi/getNews.php                                     ->  {"data": [news item, ...]}
Usage: python3 stubs/backend/server.py PORT DATA_FILE   (serves on 127.0.0.1:PORT until stopped)
"""
import json
import sys
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs
from zoneinfo import ZoneInfo

FIELDS = ("ID", "post_title", "team1", "team2", "place", "allrounder1", "allrounder2", "allrounder3",
          "batsman1", "batsman2", "batsman3", "batsman4", "batsman5",
          "bowler1", "bowler2", "bowler3", "bowler4", "bowler5", "captain", "vicecaptain", "wicketkeeper")


class Backend(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/Webapi/getSceduleDreamLive.php":
            return self.do_GET()
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        zone = ZoneInfo(form["timezone"][0])
        matches = []
        for match in DATA["matches"]:
            answer = {field: match[field] for field in FIELDS}
            utc = datetime.fromisoformat(match["match_time"].replace("Z", "+00:00"))
            answer["match_time"] = utc.astimezone(zone).strftime("%Y-%m-%d %H:%M")
            matches.append(answer)
        self.reply(matches)

    def do_GET(self):
        if self.path == "/Webapi/getNews.php":
            self.reply(DATA["news"])
        else:
            self.send_error(404)

    def reply(self, items):
        body = json.dumps({"data": items}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    with open(sys.argv[2]) as data_file:
        DATA = json.load(data_file)
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Backend).serve_forever()
