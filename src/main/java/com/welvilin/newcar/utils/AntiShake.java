/*
 * Ignores a repeated click by keeping the last accepted id and time in static fields shared by all
 * callers.
 */
package com.welvilin.newcar.utils;

/**
 * 防止重复点击：同一个 id 在间隔内的再次点击被忽略
 */
public class AntiShake {

    /**
     * 两次有效点击的最小间隔（毫秒）
     */
    private static final long INTERVAL = 1000;

    private static int lastId;
    private static long lastTime;

    /**
     * 返回 true 表示这次点击与上一次是同一个 id 且间隔不足 INTERVAL，应当忽略
     */
    public static boolean check(int id) {
        long now = System.currentTimeMillis();
        // Same id at 0 ms and 400 ms: the second call returns true; a different id always passes
        // and replaces lastId.
        if (id == lastId && now - lastTime < INTERVAL) {
            return true;
        }
        lastId = id;
        lastTime = now;
        return false;
    }
}
