// Stand-in for Brigadier com.mojang.brigadier.suggestion.Suggestions: a sorted list of completions.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.StringRange;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(StringRange.at(0), new ArrayList<>());

    private final StringRange range;
    private final List<Suggestion> suggestions;

    public Suggestions(StringRange range, List<Suggestion> suggestions) {
        this.range = range;
        this.suggestions = suggestions;
    }

    public StringRange getRange() { return range; }
    public List<Suggestion> getList() { return suggestions; }
    public boolean isEmpty() { return suggestions.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(EMPTY); }

    public static Suggestions merge(String command, Collection<Suggestions> input) {
        LinkedHashSet<Suggestion> all = new LinkedHashSet<>();
        for (Suggestions s : input) all.addAll(s.getList());
        return create(command, all);
    }

    public static Suggestions create(String command, Collection<Suggestion> suggestions) {
        if (suggestions.isEmpty()) return EMPTY;
        int start = Integer.MAX_VALUE, end = Integer.MIN_VALUE;
        for (Suggestion s : suggestions) {
            start = Math.min(start, s.getRange().getStart());
            end = Math.max(end, s.getRange().getEnd());
        }
        List<Suggestion> sorted = new ArrayList<>(suggestions);
        // This stub sorts case-sensitively by text and keeps each suggestion's own range.
        // Brigadier first widens every suggestion to the common range, drops duplicates and then
        // sorts ignoring case.
        sorted.sort(null);
        return new Suggestions(StringRange.between(start, end), sorted);
    }
}
