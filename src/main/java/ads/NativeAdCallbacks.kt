package ads

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Interfaz para manejar el estado de la carga del anuncio nativo.
 */
interface NativeAdCallbacks {
    /**
     * Se llama cuando el anuncio nativo ha sido cargado correctamente.
     * @param ad El objeto NativeAd cargado.
     */
    fun onNativeAdLoaded(ad: NativeAd?){
        // Default bodies only log, so implementers override just the events they need.
        Log.i("TAG", "onNativeAdLoaded: ")
    }

    /**
     * Se llama cuando el anuncio nativo falla al cargar.
     * @param error El mensaje de error.
     */
    fun onAdFailedToLoad(error: String){
        Log.i("TAG", "onAdFailedToLoad: ")
    }
}
