/*
 * Holds the backend base address that request URLs append a script name to.
 */
package com.zenlevik.dream11teamprediction;

public class Constant {

    public static String BASE_URL = "http://www.backend.example/Webapi/";
}
