package app.plugin.factory;

import com.rensatec.meltatec.data.params.ChangeContextParams;
import com.google.crypto.tink.shaded.protobuf.i1_2;

import app.command.ChangeContextCommand;
import tasks.TaskCommand;
import web.handler.BaseWebHandler;

// The rest of the merged SecurityCommandFactory: the MeltaTec context change (0: its filter i1_2 is
// held nowhere) and the PlusTI plugin's getfingerprint (21).
final class SecurityCommandFactoryRest {
    static BaseWebHandler create(int id) {
        switch (id) {
            case 0:
                // The second argument is created fresh on every call and used as given.
                return new ChangeContextCommand(ChangeContextParams.class, new i1_2());
            default:
                return new TaskCommand(0);
        }
    }
}
