// Stands in for com.bumptech.glide.load.data.ParcelFileDescriptorRewinder (Glide): holds a file
// descriptor that is rewound before each read; here one of the app's data fetchers.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import unnamed.DataFetcher;

public final class ParcelFileDescriptorRewinder extends DataFetcher {
    public ParcelFileDescriptorRewinder(ParcelFileDescriptor descriptor) {
        super(descriptor, 0, null);
    }
}
