package com.sahooz.library;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家或地区及其电话区号，列表来自 assets/country.json
 */
public class Country implements PyEntity {

    public int code;
    public String name;
    public String pinyin;

    public static List<Country> getAll(Context context) {
        // A missing or malformed asset gives an empty list, not an error.
        try (Reader reader = new InputStreamReader(context.getAssets().open("country.json"), "UTF-8")) {
            // The TypeToken keeps the element type, so Gson builds Country objects rather than
            // maps.
            return new Gson().fromJson(reader, new TypeToken<List<Country>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static Country fromJson(String json) {
        return new Gson().fromJson(json, Country.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }
}
