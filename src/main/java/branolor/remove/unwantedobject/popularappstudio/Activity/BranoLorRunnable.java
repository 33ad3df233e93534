/*
 * Runnable wrapper that calls the editing activity's continueProcessing when run, so that step can
 * be passed wherever a Runnable is accepted.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

class BranoLorRunnable implements Runnable {
    private final Popular_BranoLorActivity activity;

    BranoLorRunnable(Popular_BranoLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.continueProcessing();
    }
}
