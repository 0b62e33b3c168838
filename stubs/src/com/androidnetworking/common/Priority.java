// Stand-in for Fast Android Networking (com.androidnetworking): request priority. The app only asks
// for HIGH; requests are sent in the order they are made.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
