/*
 * Hands the MediaItem under the "showInfo" extra to ShowRemindService in a new service intent. It
 * then removes that item's reminder from MineInfoCache. An intent without the extra is ignored.
 */
package com.brilavan.superstar.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.service.ShowRemindService;

public class ShowRemindBroadCast extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    MediaItem info = intent.getParcelableExtra("showInfo");
    if (info != null) {
      Intent service = new Intent(context, ShowRemindService.class);
      service.putExtra("showInfo", info);
      context.startService(service);
      // The reminder is dropped only after the service start is requested, using the same item
      // that was forwarded.
      MineInfoCache.getInstance().removeReminder(context, info);
    }
  }
}
