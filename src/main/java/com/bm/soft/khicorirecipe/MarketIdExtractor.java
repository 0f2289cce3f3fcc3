package com.bm.soft.khicorirecipe;

public class MarketIdExtractor {
    static String packageId;
    static MarketUrls marketUrls;

    public static String extractPackageId(String url) {
        packageId = url.replace(marketUrls.marketUrlPrefix, "");
        return packageId;
    }
}
