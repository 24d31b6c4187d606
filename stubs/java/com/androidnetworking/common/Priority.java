/* Stand-in for Fast Android Networking: request priority (kept, not used for scheduling). */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
