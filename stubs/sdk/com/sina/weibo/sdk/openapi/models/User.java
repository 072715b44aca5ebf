package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo SDK's user model (the SDK is not served): the fields the app reads.
 */
public class User {
    public String id;
    public String name;
    public String avatar_hd;

    public static User parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            User user = new User();
            user.id = object.optString("id");
            user.name = object.optString("name");
            user.avatar_hd = object.optString("avatar_hd");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
