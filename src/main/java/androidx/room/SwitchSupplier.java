/*
 * Single zero-argument function that stands in for many suppliers, choosing its result by the
 * integer kind fixed at construction. invoke returns placeholders (Unit, true, a boxed 0L), fresh
 * objects such as a main-thread Handler, an empty list, a language adapter and two lookup maps, a
 * random integer, the current time, or the result of static calls on other classes. Instances hold
 * no other state, so invoke can be called any number of times; results are rebuilt on every call,
 * except where a static call or shared constant supplies them.
 */
package androidx.room;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFc1aSDK;
import com.appsflyer.internal.AFc1jSDK;
import com.appsflyer.internal.AFg1oSDK;
import com.appsflyer.internal.AFj1eSDK;
import com.obbetor.iap.billing.helper.BillingData;
import com.inmobi.media.Co;
import com.inmobi.media.E0;
import com.inmobi.media.Eo;
import com.inmobi.media.He;
import com.fenberia.penorama.liveearthmap.R;
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity;
import com.fenberia.penorama.liveearthmap.ui.HomeActivity;
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity;
import com.fenberia.penorama.liveearthmap.ui.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.text.CharDirectionality;

public final class SwitchSupplier implements Function0 {
    /**
     * Branch selector read by invoke. It is set once in either constructor and never changed, so a
     * given instance always takes the same branch.
     */
    public final int kind;

    public SwitchSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each have a case. Every other value, negatives included, reaches the
        // default branch.
        switch (this.kind) {
            case 0:
                // Kinds 0, 2 and 3 all yield Unit.INSTANCE.
                return Unit.INSTANCE;
            case 1:
                return Boolean.TRUE;
            case 2:
                int i = CurrencyConverterActivity.INITIAL_STATE;
                return Unit.INSTANCE;
            case 3:
                String str = HomeActivity.lastLaunchSource;
                return Unit.INSTANCE;
            case 4:
                int i2 = MainActivity.defaultState;
                // A new Handler on the main looper is created on every call, so work posted
                // through it runs on the main thread.
                return new Handler(Looper.getMainLooper());
            case 5:
                // Kinds 5 to 16 and 25 to 28 return the static call's result unchanged, with no
                // caching or null check here.
                return AFLogger.f();
            case 6:
                return AFLogger.a();
            case 7:
                return AFc1aSDK.f();
            case 8:
                return AFc1jSDK.a();
            case 9:
                return AFg1oSDK.a();
            case 10:
                return AFj1eSDK.a();
            case 11:
                return BillingData.c();
            case 12:
                return BillingData.b();
            case 13:
                return BillingData.d();
            case 14:
                return BillingData.f();
            case 15:
                return BillingData.e();
            case 16:
                return BillingData.a();
            case 17:
                // Wall-clock time in milliseconds, read fresh on each call and boxed as a Long.
                return Long.valueOf(System.currentTimeMillis());
            case 18:
                int i4 = LanguageActivity.DEFAULT_FLAG;
                // Each call returns a new empty mutable ArrayList, never a shared instance.
                return new ArrayList();
            case 19:
                int i5 = LanguageActivity.DEFAULT_FLAG;
                // Builds a new adapter with no selected position (-1) and an empty item list, so
                // it starts with nothing selected and no items.
                app.language.LanguageAdapter languageAdapter = new app.language.LanguageAdapter();
                languageAdapter.setSelectedPosition(-1);
                languageAdapter.setItems(new ArrayList());
                return languageAdapter;
            case 20:
                // Trace: a new list with capacity 0 is empty, so it becomes null, the toArray
                // branch is skipped, and the shared EmptyArrays.EMPTY is returned.
                Collection<kotlinx.serialization.descriptors.SerialDescriptor> emptyList = new ArrayList<>(0);
                if (emptyList.isEmpty()) {
                    emptyList = null;
                }
                if (emptyList != null) {
                    kotlinx.serialization.descriptors.SerialDescriptor[] enumEntryMetaArr = (kotlinx.serialization.descriptors.SerialDescriptor[]) emptyList.toArray(new kotlinx.serialization.descriptors.SerialDescriptor[0]);
                    if (enumEntryMetaArr != null) {
                        return enumEntryMetaArr;
                    }
                }
                return arrays.EmptyArrays.EMPTY;
            case 21:
                // random value from 65536 up to Integer.MAX_VALUE
                return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
            case 22:
                // Maps each R.string plac_ resource id to a two-letter country code. Codes repeat
                // across keys (several map to US or GB), and a new map is built on every call.
                return MapsKt.mapOf(new Pair(Integer.valueOf((int) R.string.plac_stonehenge), "GB"), new Pair(Integer.valueOf((int) R.string.plac_petra), "JO"), new Pair(Integer.valueOf((int) R.string.plac_angkor), "KH"), new Pair(Integer.valueOf((int) R.string.plac_chichen), "MX"), new Pair(Integer.valueOf((int) R.string.plac_neusch), "DE"), new Pair(Integer.valueOf((int) R.string.plac_delphi), "GR"), new Pair(Integer.valueOf((int) R.string.plac_tikal), "GT"), new Pair(Integer.valueOf((int) R.string.plac_watphra), "TH"), new Pair(Integer.valueOf((int) R.string.plac_colosseum), "IT"), new Pair(Integer.valueOf((int) R.string.plac_greatwall), "CN"), new Pair(Integer.valueOf((int) R.string.plac_pyramids), "EG"), new Pair(Integer.valueOf((int) R.string.plac_hagia), "TR"), new Pair(Integer.valueOf((int) R.string.plac_akashi), "JP"), new Pair(Integer.valueOf((int) R.string.plac_ponte), "IT"), new Pair(Integer.valueOf((int) R.string.plac_viaduc), "FR"), new Pair(Integer.valueOf((int) R.string.plac_golden), "US"), new Pair(Integer.valueOf((int) R.string.plac_brooklyn), "US"), new Pair(Integer.valueOf((int) R.string.plac_sydney), "AU"), new Pair(Integer.valueOf((int) R.string.plac_charles), "CZ"), new Pair(Integer.valueOf((int) R.string.plac_tower_bridge), "GB"), new Pair(Integer.valueOf((int) R.string.plac_mostly), "BA"), new Pair(Integer.valueOf((int) R.string.plac_chapel), "CH"), new Pair(Integer.valueOf((int) R.string.plac_tsing), "HK"), new Pair(Integer.valueOf((int) R.string.plac_oakland), "US"), new Pair(Integer.valueOf((int) R.string.plac_cather), "FR"), new Pair(Integer.valueOf((int) R.string.plac_duomo), "IT"), new Pair(Integer.valueOf((int) R.string.plac_cologne), "DE"), new Pair(Integer.valueOf((int) R.string.plac_stpaul), "GB"), new Pair(Integer.valueOf((int) R.string.plac_stbasil), "RU"), new Pair(Integer.valueOf((int) R.string.plac_ststephen), "AT"), new Pair(Integer.valueOf((int) R.string.plac_catedral), "ES"), new Pair(Integer.valueOf((int) R.string.plac_lincoln), "GB"), new Pair(Integer.valueOf((int) R.string.plac_thestjohn), "US"), new Pair(Integer.valueOf((int) R.string.plac_washington), "US"), new Pair(Integer.valueOf((int) R.string.plac_ourlady), "BE"), new Pair(Integer.valueOf((int) R.string.plac_almudana), "ES"), new Pair(Integer.valueOf((int) R.string.plac_bran), "RO"), new Pair(Integer.valueOf((int) R.string.plac_angkorwat), "KH"), new Pair(Integer.valueOf((int) R.string.plac_chrysler), "US"), new Pair(Integer.valueOf((int) R.string.plac_guggen), "ES"), new Pair(Integer.valueOf((int) R.string.plac_houses), "GB"), new Pair(Integer.valueOf((int) R.string.plac_guggenteim), "US"), new Pair(Integer.valueOf((int) R.string.plac_dancinghouse), "CZ"), new Pair(Integer.valueOf((int) R.string.plac_chateau), "FR"), new Pair(Integer.valueOf((int) R.string.plac_niteroi), "BR"), new Pair(Integer.valueOf((int) R.string.plac_gateway), "US"), new Pair(Integer.valueOf((int) R.string.plac_gherkin), "GB"), new Pair(Integer.valueOf((int) R.string.plac_dresden), "DE"), new Pair(Integer.valueOf((int) R.string.plac_volcanoes), "US"), new Pair(Integer.valueOf((int) R.string.plac_bryce), "US"), new Pair(Integer.valueOf((int) R.string.plac_rainer), "US"), new Pair(Integer.valueOf((int) R.string.plac_yellow), "US"), new Pair(Integer.valueOf((int) R.string.plac_kruger), "ZA"), new Pair(Integer.valueOf((int) R.string.plac_grand), "US"), new Pair(Integer.valueOf((int) R.string.plac_fiourdland), "NZ"), new Pair(Integer.valueOf((int) R.string.plac_jasper), "CA"), new Pair(Integer.valueOf((int) R.string.plac_warangell), "US"), new Pair(Integer.valueOf((int) R.string.plac_bigbend), "US"), new Pair(Integer.valueOf((int) R.string.plac_bandhavgarh), "IN"), new Pair(Integer.valueOf((int) R.string.plac_death), "US"), new Pair(Integer.valueOf((int) R.string.plac_louvre), "FR"), new Pair(Integer.valueOf((int) R.string.plac_british), "GB"), new Pair(Integer.valueOf((int) R.string.plac_metropolitan), "US"), new Pair(Integer.valueOf((int) R.string.plac_vatican), "VA"), new Pair(Integer.valueOf((int) R.string.plac_state), "RU"), new Pair(Integer.valueOf((int) R.string.plac_museo), "ES"), new Pair(Integer.valueOf((int) R.string.plac_national), "US"), new Pair(Integer.valueOf((int) R.string.plac_uffizi), "IT"), new Pair(Integer.valueOf((int) R.string.plac_museum), "CN"), new Pair(Integer.valueOf((int) R.string.plac_taipei), "TW"), new Pair(Integer.valueOf((int) R.string.plac_rijksmuseum), "NL"), new Pair(Integer.valueOf((int) R.string.plac_institute), "US"), new Pair(Integer.valueOf((int) R.string.plac_meenakshi), "IN"), new Pair(Integer.valueOf((int) R.string.plac_sri), "IN"), new Pair(Integer.valueOf((int) R.string.plac_), "IN"));
            case 23:
                Iterable<CharDirectionality> entries = CharDirectionality.getEntries();
                // Sizes the map for the entry count under the usual load factor, with 16 as the
                // floor. For example, 10 entries give 10 / 0.75 + 1 = 14, which is then raised to
                // 16.
                int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
                for (Object next : entries) {
                    // Keys are each entry's int value and values are the enum entries themselves.
                    // Iteration follows the getEntries order, and a later entry with an equal
                    // value would replace an earlier one.
                    linkedHashMap.put(Integer.valueOf(((CharDirectionality) next).getValue()), next);
                }
                return linkedHashMap;
            case 24:
                // A boxed Long zero, not an Integer.
                return 0L;
            case 25:
                return Co.a();
            case 26:
                return E0.a();
            case 27:
                return E0.b();
            case 28:
                return Eo.a();
            default:
                return He.a();
        }
    }

    /**
     * Accepts an extra argument but keeps only kind, so it behaves exactly like the one-argument
     * constructor.
     */
    public SwitchSupplier(Object obj, int i) {
        this.kind = i;
    }
}
