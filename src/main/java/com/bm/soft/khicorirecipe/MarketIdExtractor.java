package com.bm.soft.khicorirecipe;

public class MarketIdExtractor {
    static String packageId;

    public static String extractPackageId(String url) {
        packageId = url.replace(MarketUrls.marketUrlPrefix, "");
        return packageId;
    }
}
