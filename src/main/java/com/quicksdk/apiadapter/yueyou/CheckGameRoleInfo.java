/*
 * Keeps one GameRoleInfo in a static field for the whole process; setGameRoleInfo replaces it and
 * each getter reads one of its fields through orEmpty, so the pay path can copy role values into
 * its parameters without null checks.
 */
package com.quicksdk.apiadapter.yueyou;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the last role the game reported; each getter answers "" where the role or its value is
 * null.
 */
public class CheckGameRoleInfo {

    /**
     * Null until the first setGameRoleInfo; passing null later sends every getter back to
     * answering "".
     */
    private static GameRoleInfo gameRoleInfo = null;

    /**
     * Keeps the caller's object itself, so later changes the game makes to that object show in the
     * getters.
     */
    public static void setGameRoleInfo(GameRoleInfo info) {
        gameRoleInfo = info;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getGameBalance() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameBalance());
    }

    public static String getGameRoleID() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameRoleID());
    }

    public static String getGameRoleName() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameRoleName());
    }

    public static String getGameRoleLevel() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameRoleLevel());
    }

    public static String getVipLevel() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getVipLevel());
    }

    public static String getServerID() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getServerID());
    }

    public static String getServerName() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getServerName());
    }
}
