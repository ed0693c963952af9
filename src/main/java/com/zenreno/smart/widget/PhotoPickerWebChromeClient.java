/*
 * Handles WebView file inputs. onShowFileChooser stores the page's callback, may prepare camera
 * capture intents that write into fresh temp files shared through a FileProvider, and opens a
 * system chooser that offers those alongside a content picker. The host must pass the activity
 * result to handleFileChooserResult, which gives the callback the captured file, the picked URIs
 * or null, deletes unused temp files and clears all pending state. The activity is held weakly,
 * and the fragment, when given, starts the chooser.
 */
package com.zenreno.smart.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

import app.logging.Logger2;
import com.zenreno.internal.common.util.store.StoreUtils;
import com.zenreno.smart.utils.AppUiUtils;

public abstract class PhotoPickerWebChromeClient extends WebChromeClient {

    /**
     * When non-null, the chooser is started from the fragment, so the result arrives in the
     * fragment's onActivityResult instead of the activity's.
     */
    public final Fragment fragment;
    /**
     * Weak, so this client does not keep the activity alive; methods return null or false once it
     * is gone.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Callback for the current chooser; set in onShowFileChooser and cleared at the end of
     * handleFileChooserResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Temp output for a video capture; after the result, a non-empty file means the camera wrote
     * to it.
     */
    public File videoFile;
    /**
     * Results with any other code skip delivery in handleFileChooserResult but still run its
     * cleanup.
     */
    public final int requestCode = 0x1001;
    public File imageFile;

    public PhotoPickerWebChromeClient(FragmentActivity activity, Fragment fragment) {
        super();
        this.fragment = fragment;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns null once the activity is gone. Only IMAGE and VIDEO get a prefix; createTempFile
     * throws IllegalArgumentException for prefixes shorter than three characters, so any other
     * type would fail there. Names look like "image-" plus a random part plus ".jpg".
     */
    public final File createMediaFile(PhotoPickerWebViewClient.MimeType type) throws IOException {
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        String prefix = "";
        String suffix = "";
        switch (type) {
            case IMAGE:
                prefix = "image-";
                suffix = ".jpg";
                break;
            case VIDEO:
                prefix = "video-";
                suffix = ".mp4";
                break;
        }
        File externalFilesDir = activity.getApplicationContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        if (externalFilesDir == null) {
            // Fall back to the internal files directory
            externalFilesDir = activity.getApplicationContext().getFilesDir();
        }
        return File.createTempFile(prefix, suffix, externalFilesDir);
    }

    public final Uri getFileUri(File file) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app. getUriForFile throws IllegalArgumentException for a file outside
        // the provider's configured paths, which the callers catch.
        String providerName = activity.getPackageName();
        providerName += ".fileprovider";
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(activity, providerName, file);
    }

    /**
     * Case-sensitive substring test against each accept type; an empty array gives false.
     */
    public static boolean acceptsMimeType(String mimeType, String[] acceptTypes) {
        for (String type : acceptTypes) {
            if (kotlin.text.StringsKt.contains(type, mimeType, false)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean multiple = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
        Logger2.log("PhotoPickerWebViewClient", "onShowFileChooser");

        // keep the callback until the chooser result arrives
        this.filePathCallback = filePathCallback;

        List<Intent> extraIntentList = new ArrayList<>();
        // check permission; camera intents are offered only when a declared camera permission is granted
        Context context = activityRef.get();
        // Stays true when the app does not declare CAMERA, since the capture is then done by the
        // camera app. Only a declared but ungranted CAMERA permission, or a failed package lookup,
        // turns the camera options off.
        boolean isGrant = true;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                String[] requestedPermissions = pm.getPackageInfo(
                        context.getPackageName(), PackageManager.GET_PERMISSIONS
                ).requestedPermissions;
                if (requestedPermissions != null) {
                    List<String> permissions = kotlin.collections.ArraysKt.toList(requestedPermissions);
                    if (permissions != null) {
                        if (permissions.contains(Manifest.permission.CAMERA)) {
                            isGrant = StoreUtils.checkPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                isGrant = false;
            }
        }

        if (isGrant) {
            // The camera image option appears when the accept types allow the default type or the
            // image type; video is checked the same way below.
            String[] singleAcceptTypes = normalizeAcceptTypes(acceptTypes);
            if (acceptsMimeType(PhotoPickerWebViewClient.MimeType.DEFAULT.getValue(), singleAcceptTypes) ||
                    acceptsMimeType(PhotoPickerWebViewClient.MimeType.IMAGE.getValue(), singleAcceptTypes)) {
                Intent takePictureIntent = null;
                try {
                    // Kept in a field so handleFileChooserResult can tell from the file's length
                    // whether a photo was taken.
                    this.imageFile = createMediaFile(PhotoPickerWebViewClient.MimeType.IMAGE);
                    Uri uri = getFileUri(imageFile);
                    takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } catch (IOException ex) {
                    Log.e("CREATE FILE", "Error occurred while creating the File", ex);
                    ex.printStackTrace();
                } catch (IllegalArgumentException ex) {
                    Log.e("CREATE FILE", "Error occurred while creating the File", ex);
                    ex.printStackTrace();
                }
                if (takePictureIntent != null) {
                    extraIntentList.add(takePictureIntent);
                }
            }

            singleAcceptTypes = normalizeAcceptTypes(acceptTypes);
            if (acceptsMimeType(PhotoPickerWebViewClient.MimeType.DEFAULT.getValue(), singleAcceptTypes) ||
                    acceptsMimeType(PhotoPickerWebViewClient.MimeType.VIDEO.getValue(), singleAcceptTypes)) {
                Intent takeVideoIntent = null;
                try {
                    this.videoFile = createMediaFile(PhotoPickerWebViewClient.MimeType.VIDEO);
                    Uri uri = getFileUri(videoFile);
                    takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } catch (IOException ex) {
                    Log.e("CREATE FILE", "Error occurred while creating the File", ex);
                    ex.printStackTrace();
                } catch (IllegalArgumentException ex) {
                    Log.e("CREATE FILE", "Error occurred while creating the File", ex);
                    ex.printStackTrace();
                }

                if (takeVideoIntent != null) {
                    extraIntentList.add(takeVideoIntent);
                }
            }
        }

        // Content picker: the base type is the default type, and EXTRA_MIME_TYPES narrows it to
        // the normalized accept types; EXTRA_ALLOW_MULTIPLE follows the page's multiple mode.
        Intent fileSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(PhotoPickerWebViewClient.MimeType.DEFAULT.getValue())
                .putExtra(Intent.EXTRA_MIME_TYPES, normalizeAcceptTypes(acceptTypes))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);

        // Camera intents go in as initial entries, so they appear next to the picker in one
        // chooser.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER)
                .putExtra(Intent.EXTRA_INTENT, fileSelectionIntent)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntentList.toArray(new Parcelable[0]));

        // Run the intent
        Activity activity = activityRef.get();
        if (activity != null) {
            // True is returned both when the chooser starts and when no activity can handle it; in
            // the second case only a warning is logged.
            if (chooserIntent.resolveActivity(activity.getPackageManager()) != null) {
                if (this.fragment != null) {
                    fragment.startActivityForResult(chooserIntent, requestCode);
                } else {
                    activity.startActivityForResult(chooserIntent, requestCode);
                }
                AppUiUtils.overrideTransition(activity, 0);
            } else {
                Log.w("RNCWebViewModule", "there is no Activity to handle this Intent");
            }
            return true;
        }

        // Returning false tells the WebView that no chooser was shown.
        return false;
    }

    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }
        // Camera apps write to EXTRA_OUTPUT, so a non-empty temp file marks a capture; empty ones
        // were prepared but not used.
        boolean hasImageCapture = imageFile != null && imageFile.length() > 0;
        boolean hasVideoCapture = videoFile != null && videoFile.length() > 0;

        if (requestCode == this.requestCode) {
            // Cancel or failure answers with null, which lets the page open a chooser again later.
            if (resultCode != Activity.RESULT_OK) {
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
            } else if (hasImageCapture) {
                filePathCallback.onReceiveValue(new Uri[]{getFileUri(imageFile)});
            } else if (hasVideoCapture) {
                filePathCallback.onReceiveValue(new Uri[]{getFileUri(videoFile)});
            } else {
                Uri[] result = null;
                if (data != null) {
                    // Multiple selections arrive as ClipData, one URI per item; picking three
                    // files gives an array of three.
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        result = new Uri[count];
                        for (int i = 0; i < count; i++) {
                            result[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    } else if (data.getData() != null && resultCode == Activity.RESULT_OK) {
                        result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    }
                }
                // Null when the result carries no data.
                filePathCallback.onReceiveValue(result);
            }
        }
        // Temp files that stayed empty are deleted; a captured file is kept because its URI was
        // handed to the page.
        if (imageFile != null && !hasImageCapture) {
            imageFile.delete();
        }

        if (videoFile != null && !hasVideoCapture) {
            videoFile.delete();
        }
        // Clearing here makes each chooser's state single use.
        filePathCallback = null;
        imageFile = null;
        videoFile = null;
    }

    public static String[] normalizeAcceptTypes(String[] acceptTypes) {
        if (acceptTypes.length == 0 || (acceptTypes.length == 1 && acceptTypes[0] != null && acceptTypes[0].length() == 0)) {
            return new String[]{PhotoPickerWebViewClient.MimeType.DEFAULT.getValue()};
        }

        String[] normalizedTypes = new String[acceptTypes.length];
        for (int i = 0; i < acceptTypes.length; i++) {
            String acceptType = acceptTypes[i];
            if (acceptType != null && new Regex("\\.\\w+").matches(acceptType)) {
                String extension = kotlin.text.StringsKt.replace(acceptType, ".", "", false);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mimeType != null) {
                    normalizedTypes[i] = mimeType;
                } else {
                    normalizedTypes[i] = acceptType;
                }
            } else {
                normalizedTypes[i] = acceptType;
            }
        }
        return normalizedTypes;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // The default implementation denies the request; this override only adds a log line with
        // the origin.
        super.onPermissionRequest(request);
        Logger2.log("PhotoPickerWebViewClient", "onPermissionRequest " + (request != null ? request.getOrigin() : null));
    }

}
