package com.hn.library.userguide.newbieguide.listener;

import com.hn.library.userguide.newbieguide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
