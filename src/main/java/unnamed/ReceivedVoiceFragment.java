package unnamed;

import android.os.Environment;

import com.telmera.ar.user.resource.VoiceFragment;

/** The voice messages: WeChat's .amr and QQ's .slk files in the messengers' data folders. */
public final class ReceivedVoiceFragment extends VoiceFragment {
    @Override
    public String getDefaultTitle() {
        return "语音";
    }

    @Override
    public String[] getResourcePaths() {
        String root = Environment.getExternalStorageDirectory().getPath();
        return new String[]{root + "/Android/data/com.tencent.mm/MicroMsg", root + "/tencent/MicroMsg",
                root + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ", root + "/tencent/MobileQQ"};
    }
}
