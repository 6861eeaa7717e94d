package factories;

import functions.NullaryFunction;

import holders.DefaultHolder;

import locales.LocaleContexts;

/** Supplies a new default holder or a class name, chosen by kind. */
public final class DispatchSupplier implements NullaryFunction {
    public final int kind;

    public DispatchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives a fresh holder on each call. Every other kind gives the class name.
        switch (this.kind) {
            case 0:
                return new DefaultHolder();
            default:
                return LocaleContexts.class.getName();
        }
    }
}
