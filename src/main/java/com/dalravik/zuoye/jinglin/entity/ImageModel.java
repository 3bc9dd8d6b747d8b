package com.dalravik.zuoye.jinglin.entity;

import java.util.ArrayList;
import java.util.List;

import lockey.com.yinhide.R;

public class ImageModel {

    // Placeholder images shipped with the app, as resource uris Glide can load.
    public static List<String> getData() {
        List<String> list = new ArrayList<>();
        for (int id : new int[]{R.mipmap.picture1, R.mipmap.picture2, R.mipmap.picture3, R.mipmap.picture4}) {
            list.add("android.resource://lockey.com.yinhide/" + id);
        }
        return list;
    }
}
