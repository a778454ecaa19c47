/*
 * Deferred zero-argument function whose result depends on kind. Kind 0 just returns Unit. Any
 * other kind reports whether the held database is usable, answering false only when it is in
 * compatibility mode and not open.
 */
package androidx.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredCheck implements Function0 {
    public final int kind;
    public final DatabaseHolder owner;

    public DeferredCheck(DatabaseHolder databaseHolder, int i) {
        this.kind = i;
        this.owner = databaseHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                // Starts as true, so databases outside compatibility mode pass without an open
                // check.
                boolean z = true;
                if (this.owner.database.inCompatibilityMode$room_runtime_release()) {
                    if (!this.owner.database.isOpenInternal()) {
                        z = false;
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
