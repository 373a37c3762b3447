package com.quicksdk.ex;

/**
 * Stand-in for the QuickSDK framework (the host that loads the channel adapter), which is not
 * available here: only the members the adapters call and the setters the game uses.
 */
public enum ExNode {
    INIT, LOGIN, LOGOUT, EXIT, PAY
}
