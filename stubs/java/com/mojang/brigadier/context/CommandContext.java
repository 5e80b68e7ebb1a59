// Stand-in for Brigadier: literal commands only.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource, String getInput) {}
