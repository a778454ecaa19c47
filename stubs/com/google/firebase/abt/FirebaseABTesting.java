// Stand-in for Firebase A/B Testing: keeps the experiments that remote config last activated.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseABTesting {
    private List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void updateExperiments(List<Map<String, String>> replacement) throws AbtException {
        if (replacement == null) throw new AbtException("The replacement experiment list is null.");
        experiments = new ArrayList<>(replacement);
    }

    public synchronized List<Map<String, String>> getExperiments() {
        return new ArrayList<>(experiments);
    }
}
