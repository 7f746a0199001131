/*
 * Holds a main-looper Handler and a string LiveData, which HttpCallbackDispatcher uses to deliver
 * response bodies to observers on the main thread.
 */
package netcallback;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

// 主线程返回结果
public final class ResultViewModel extends ViewModel {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MutableLiveData<String> resultData = new MutableLiveData<>();
}
