package com.od.common;

public class PathBuilder {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
