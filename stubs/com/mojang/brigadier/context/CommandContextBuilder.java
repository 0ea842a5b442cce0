// Stand-in for Brigadier com.mojang.brigadier.context.CommandContextBuilder: context collected while parsing.
package com.mojang.brigadier.context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class CommandContextBuilder<S> {
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final List<CommandNode<S>> nodes = new ArrayList<>();
    private final CommandNode<S> rootNode;
    private S source;
    private Command<S> command;
    private StringRange range;

    public CommandContextBuilder(CommandNode<S> rootNode, S source, int start) {
        this.rootNode = rootNode;
        this.source = source;
        this.range = StringRange.at(start);
    }

    public CommandContextBuilder<S> withSource(S source) { this.source = source; return this; }
    public S getSource() { return source; }
    public CommandNode<S> getRootNode() { return rootNode; }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        arguments.put(name, argument);
        return this;
    }

    public Map<String, ParsedArgument<S, ?>> getArguments() { return arguments; }

    public CommandContextBuilder<S> withCommand(Command<S> command) { this.command = command; return this; }
    public Command<S> getCommand() { return command; }

    /**
     * Only the node itself is kept; Brigadier records each node together with its own range and
     * also takes the node's redirect modifier and fork flag, which this stub drops.
     */
    public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange range) {
        nodes.add(node);
        this.range = StringRange.encompassing(this.range, range);
        return this;
    }

    public List<CommandNode<S>> getNodes() { return nodes; }
    public StringRange getRange() { return range; }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(rootNode, source, range.getStart());
        copy.command = command;
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.range = range;
        return copy;
    }

    public CommandContext<S> build(String input) {
        return new CommandContext<>(source, input, new LinkedHashMap<>(arguments), command, rootNode, new ArrayList<>(nodes), range);
    }
}
