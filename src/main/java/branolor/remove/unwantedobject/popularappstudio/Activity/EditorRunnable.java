package branolor.remove.unwantedobject.popularappstudio.Activity;

/**
 * Tries again to move on to the share screen while the interstitial is still loading.
 */
class EditorRunnable implements Runnable {
    /**
     * Held strongly, so a posted instance keeps the activity alive until it runs.
     */
    private final Popular_Image_Edite activity;

    EditorRunnable(Popular_Image_Edite activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.proceedToShare();
    }
}
