package com.brilavan.superstar.fragment;

import android.support.v4.app.Fragment;

/**
 * FollowFragment 的一页：关注的艺人（FollowFragment 只用到这一页本身）
 */
public class SubArtistFragment extends Fragment {
}
