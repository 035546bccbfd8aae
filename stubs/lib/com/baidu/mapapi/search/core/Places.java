/*
 * Not a Baidu class: the place list behind the stand-in PoiSearch and GeoCoder (Baidu's search
 * services are web services we can't have). The places come from a setting, the system property
 * "poi.places" naming a plain UTF-8 file, one place a line:
 *     name|address|city|district|lat|lng
 * (blank lines, lines starting with '#' and lines that don't parse are skipped). The file is read
 * again for every search. With the property unset or the file unreadable there are no places, and
 * every search answers "no result".
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {

    /** One place of the file: the PoiInfo the searches answer, and its district. */
    public static final class Place {
        public final PoiInfo info;
        public final String district;

        Place(PoiInfo info, String district) {
            this.info = info;
            this.district = district;
        }
    }

    private Places() {
    }

    /** The places the setting gives, in file order; empty with none set. */
    public static List<Place> all() {
        String file = System.getProperty("poi.places");
        if (file == null || file.trim().isEmpty()) {
            return Collections.emptyList();
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(file.trim()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return Collections.emptyList();
        }
        List<Place> places = new ArrayList<>();
        int n = 0;
        for (String line : lines) {
            n++;
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f.length != 6) {
                continue;
            }
            try {
                PoiInfo info = new PoiInfo();
                info.uid = "place-" + n;
                info.name = f[0].trim();
                info.address = f[1].trim();
                info.city = f[2].trim();
                info.location = new LatLng(Double.parseDouble(f[4].trim()), Double.parseDouble(f[5].trim()));
                places.add(new Place(info, f[3].trim()));
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The places sorted nearest first from a point. */
    public static List<Place> byDistance(List<Place> places, final LatLng from) {
        List<Place> sorted = new ArrayList<>(places);
        Collections.sort(sorted, (x, y) -> Double.compare(distance(from, x.info.location), distance(from, y.info.location)));
        return sorted;
    }

    /** Same city when equal once a trailing 市 is dropped ("广州" and "广州市"). */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && bare(a).equals(bare(b));
    }

    private static String bare(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
