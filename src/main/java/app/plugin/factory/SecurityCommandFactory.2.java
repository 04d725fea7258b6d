package app.plugin.factory;

import com.rensatec.meltatec.data.params.ChangeContextParams;
import com.google.crypto.tink.shaded.protobuf.i1_2;

import app.command.ChangeContextCommand;
import web.handler.BaseWebHandler;

// The rest of the merged SecurityCommandFactory: the MeltaTec context change (0: its filter i1_2 is
// held nowhere).
final class SecurityCommandFactoryRest {
    static BaseWebHandler create(int id) {
        // The second argument is created fresh on every call and used as given.
        return new ChangeContextCommand(ChangeContextParams.class, new i1_2());
    }
}
