package the.losers.lite;

class ResetBackPressRunnable implements Runnable {
    final SocialApps apps;

    ResetBackPressRunnable(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public void run() {
        // Ends the 2000 ms window in which a second back press exits.
        apps.backPressedOnce = false;
    }
}
