package app.plugin.factory;

import app.documents.command.DocumentToFileCommand;
import app.token.plugin.TokenIdsPlugin;
import command.CommandFactory;
import web.handler.BaseWebHandler;

/**
 * The seventh of the merged command factories (held nowhere; written from the kinds that
 * app.bridge.ServiceRegistry builds it with): the soft token's gettokenids (10) and the document
 * opened by its identifier (11), a new handler on each create().
 */
public final class TokenCommandFactory implements CommandFactory {
    public final int id;

    public TokenCommandFactory(int id) {
        this.id = id;
    }

    @Override // command.CommandFactory
    public final BaseWebHandler create() {
        switch (this.id) {
            case 10:
                return new TokenIdsPlugin();
            case 11:
                return new DocumentToFileCommand();
            default:
                throw new IllegalArgumentException("No kind " + this.id + " in TokenCommandFactory");
        }
    }
}
