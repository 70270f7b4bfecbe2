/*
 * Bridges a GroupInfo data-change callback into a LiveData by posting each received value, so
 * observers get it on the main thread even when the callback fires elsewhere.
 */
package io.rong.imkit.usermanage.group.manage;

import androidx.lifecycle.MutableLiveData;

import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.model.GroupInfo;

public final class GroupInfoLiveDataListener implements OnDataChangeListener<GroupInfo> {
  public final MutableLiveData liveData;

  public GroupInfoLiveDataListener(MutableLiveData liveData) {
    this.liveData = liveData;
  }

  @Override
  public void onDataChange(GroupInfo data) {
    liveData.postValue(data);
  }
}
