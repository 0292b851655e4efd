package unnamed;

import android.os.Environment;

import com.telmera.ar.user.resource.ImageFragment;

/** The images the messengers saved: WeChat's and QQ's picture folders. */
public final class ReceivedImageFragment extends ImageFragment {
    @Override
    public String getDefaultTitle() {
        return "图片";
    }

    @Override
    public String[] getResourcePaths() {
        String root = Environment.getExternalStorageDirectory().getPath();
        return new String[]{root + "/tencent/MicroMsg/WeiXin", root + "/Pictures/WeiXin",
                root + "/tencent/QQ_Images", root + "/Pictures/QQ"};
    }
}
