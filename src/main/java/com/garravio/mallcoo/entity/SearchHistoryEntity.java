/*
 * Holds one saved search with its text and location; equality and hash use only the text.
 */
package com.garravio.mallcoo.entity;

import java.util.Objects;

/**
 * One saved search. Two entries with the same text are equal, whatever their location.
 */
public class SearchHistoryEntity {
    private String history;
    private String location;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        // "coffee" saved at two locations counts as one entry, so a Set or List.contains treats it
        // as already saved; two null texts are equal too.
        return o instanceof SearchHistoryEntity && Objects.equals(history, ((SearchHistoryEntity) o).history);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(history);
    }
}
