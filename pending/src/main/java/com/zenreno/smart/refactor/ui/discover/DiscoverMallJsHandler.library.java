// Cut from src/main/java/com/zenreno/smart/refactor/ui/discover/DiscoverMallJsHandler.java (its switch in handle()):
// the branch for a WebFragment host, a class that exists nowhere in the tree; nothing builds this kind.
            default: {
                WebFragment webFragment = (WebFragment) baseFragment;
                // Same suspend-and-resume pattern as case 0, but the continuation is kept in
                // jobScope and the permission launcher is used.
                SafeContinuation safeContinuation = new SafeContinuation(StoreUtils.getIntercepted(continuation), CoroutineSingletons.UNDECIDED);
                webFragment.jobScope = safeContinuation;
                androidx.activity.result.OooO0o_2 permissionLauncher = webFragment.permissionLauncher;
                int companionField = QRCodeScanActivity.companionField;
                Context context = webView.getContext();
                context.getClass();
                permissionLauncher.OooO00o(androidx.camera.core.OooO_2.OooOoO(context));
                return safeContinuation.getOrThrow();
            }
