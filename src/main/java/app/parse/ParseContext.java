/*
 * Mutable holder for a kind, a parser, a primary and a fallback listener, and a label. All five
 * start null until callers assign them.
 */
package app.parse;

public final class ParseContext {
    public Model.Kind kind;
    public Parser parser;
    public Events.Listener listener;
    public String label;
    public Events.Listener fallback;

    public ParseContext() {
        super();
        this.kind = null;
        this.parser = null;
        this.listener = null;
        this.label = null;
        this.fallback = null;
    }
}
