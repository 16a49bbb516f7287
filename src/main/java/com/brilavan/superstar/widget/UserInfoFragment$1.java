package com.brilavan.superstar.widget;

import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.service.LocationService;
import com.brilavan.superstar.util.T;

/**
 * Handles the location lookup started in onCreateView. Both outcomes end the binding.
 */
class UserInfoFragment$1 implements LocationService.CallBack {
    final UserInfoFragment fragment;

    UserInfoFragment$1(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLocated(String resultAddr) {
        CurrentUserInfo.currentUser.location = resultAddr;
        // Writes to the last adapter row, which is the location row only while it is added last.
        fragment.adapter.getItemData(fragment.adapter.getItemCount() - 1).value = resultAddr;
        fragment.adapter.notifyDataSetChanged();

        // getActivity is null once detached. The server check avoids unbinding a second time after
        // onStop.
        if (fragment.server != null && (fragment.getActivity() != null)) {
            fragment.getActivity().stopService(fragment.serviceIntent);
            fragment.getActivity().unbindService(fragment.serviceConnection);
            fragment.server = null;
        }
    }

    @Override
    public final void onError(String error) {
        T.show(fragment.getContext(), error);
        // Clears the placeholder so that saving stores an empty location.
        fragment.adapter.getItemData(fragment.adapter.getItemCount() - 1).value = "";
        fragment.adapter.notifyDataSetChanged();

        if (fragment.server != null && (fragment.getActivity() != null)) {
            fragment.getActivity().stopService(fragment.serviceIntent);
            fragment.getActivity().unbindService(fragment.serviceConnection);
            fragment.server = null;
        }
    }
}
