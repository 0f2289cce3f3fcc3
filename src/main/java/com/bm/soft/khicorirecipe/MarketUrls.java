/*
 * Holds the store details URL prefix that MarketIdExtractor strips to get a package id.
 */
package com.bm.soft.khicorirecipe;

public class MarketUrls {
    static String marketUrlPrefix = "market://details?id=";
}
