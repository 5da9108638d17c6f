// Stand-in for the swipe-conflict library (com.elvodex.swipeconflict, private, no artifact): the body of its server's answer.
package com.elvodex.swipeconflict.model;

/**
 * The library's server cannot be reached, so no answer is ever built; the app only names this type.
 */
public class ServerResponse {
}
