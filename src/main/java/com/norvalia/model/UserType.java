/*
 * SELF is the only constant. Because the name is what gets stored, renaming it would no longer
 * match stored rows.
 */
package com.norvalia.model;

/**
 * Who wrote a chat message; stored by name in the chat table.
 */
public enum UserType {
    SELF
}
