/*
 * Holds one purchasable item parsed from a JSON object string, keeping the raw text next to the
 * extracted fields so that toString can report it.
 */
package com.zenlenix.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String itemType;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        // Throws JSONException when the text is not a JSON object; missing keys don't throw,
        // because optString falls back to a default.
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() { return productId; }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
