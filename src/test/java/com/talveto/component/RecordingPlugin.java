/*
 * Counts each lifecycle call it gets in package-visible static fields, so tests can check how
 * often ComponentManager reached it. onExit counts, then keeps DefaultPlugin's refusal to exit.
 */
package com.talveto.component;

/**
 * A plugin named in plugin.classes by tests, that counts the calls it gets.
 */
public class RecordingPlugin extends DefaultPlugin {

    static int inits, resumes, pauses, destroys, exits;

    @Override
    public void init() {
        inits++;
    }

    @Override
    public void onResume() {
        resumes++;
    }

    @Override
    public void onPause() {
        pauses++;
    }

    @Override
    public void onDestroy() {
        destroys++;
    }

    @Override
    public Boolean onExit() {
        exits++;
        return super.onExit();
    }
}
