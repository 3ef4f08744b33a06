package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;

/**
 * A fragment showing one web page (argument {@code url_key}) in an AgentWeb that the subclass builds
 * into this fragment's root view. The web view follows the fragment's resume, pause and destroy.
 */
public abstract class BaseWebFragment extends Fragment {
    protected AgentWeb mAgentWeb;
    protected WebChromeClient mWebChromeClient = new WebChromeClient();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to EasyPermissions, which runs the fragment's @AfterPermissionGranted method.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The page to load: the {@code url_key} argument. */
    public String getUrl2() {
        return getArguments() == null ? null : getArguments().getString("url_key");
    }

    public IAgentWebSettings getAgentWebSettings() {
        return AbsAgentWebSettings.getInstance();
    }

    /**
     * After the AgentWeb is built: the page keeps its own text size (it has a large-font mode of its
     * own, asked through the bridge), so the system font scale does not zoom it a second time.
     */
    public void setupWebView(View view) {
        mAgentWeb.getWebCreator().getWebView().getSettings().setTextZoom(100);
    }

    /** Shows the page once it has loaded; the page draws its own loading screen, so it is only made visible. */
    public void showContentIfLoaded() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebCreator().getWebView().setVisibility(View.VISIBLE);
        }
    }

    /** Something the page must react to happened while this fragment is paused: let the page run now. */
    public void onUpdateWhileHidden() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }
}
