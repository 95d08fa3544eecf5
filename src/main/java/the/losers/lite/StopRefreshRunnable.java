package the.losers.lite;

class StopRefreshRunnable implements Runnable {
    final SocialWebViewClient client;

    StopRefreshRunnable(SocialWebViewClient socialWebViewClient) {
        client = socialWebViewClient;
    }

    @Override
    public void run() {
        // Hides the pull-to-refresh spinner. Posted by onPageStarted.
        client.apps.swipeRefresh.setRefreshing(false);
    }
}
