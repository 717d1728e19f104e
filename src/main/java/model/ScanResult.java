/*
 * Gathers many sub-records into one result record behind a shared default instance: SectionOne
 * through SectionTen, StringPair, ConfigRecord, NamedStringPair, CoordinatePair and a w0_2. It
 * also holds scalars, byte strings, two lists and a map. Section getters fall back to each type's
 * shared instance when a field is null. Presence is read from bits of bitField, and kind and
 * format pass through mapping helpers that report at least 1.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

import ui.ViewFinder;
import util.EnumEntriesKt;

public final class ScanResult extends c2_2 implements j3_2 {
  private static final ScanResult DEFAULT_INSTANCE;
  private int bitField;
  private int kind;
  private w0_2 sectionThree;
  private SectionOne sectionOne;
  private SectionTwo sectionTwo;
  private StringPair sectionFour;
  private ConfigRecord sectionFive;
  private NamedStringPair sectionSix;
  private CoordinatePair sectionSeven;
  private SectionEight sectionEight;
  private SectionNine sectionNine;
  private SectionTen sectionTen;
  private String title;
  private double score;
  private boolean enabled;
  private int format;
  private i1_2 data;
  private k2_2 items;
  private i2_2 mapEntries;
  private String name;
  private k2_2 tags;
  private i1_2 extraData;
  private byte memoizedIsInitialized = 2;

  static {
    ScanResult scanResult = new ScanResult();
    DEFAULT_INSTANCE = scanResult;
    c2_2.p(ScanResult.class, scanResult);
  }

  /**
   * Every reference field except the sections gets a non-null starting value. items and tags start
   * as the very same s3_2.x object, and enabled starts true.
   */
  public ScanResult() {
    i1_2 emptyBytes = i1_2.v;
    this.data = emptyBytes;
    this.title = "";
    s3_2 items = s3_2.x;
    this.items = items;
    this.mapEntries = d2_2.x;
    this.name = "";
    this.tags = items;
    this.enabled = true;
    this.extraData = emptyBytes;
  }

  public static void setItem(ScanResult scanResult, int i, IntPair intPair) {
    k2_2 list = scanResult.items;
    // Unless zzc() reports true for the current list, items is replaced by list.e with more
    // capacity: 10 when the list is empty, otherwise double its size, so 4 elements ask for 8.
    if (!list.zzc()) {
      int size = list.size();
      scanResult.items = list.e(size == 0 ? 10 : size + size);
    }
    // Only items takes the new list, so tags, which the constructor pointed at the same starting
    // list, keeps its old reference.
    scanResult.items.set(i, intPair);
  }

  public static ScanResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object u(int what, c2_2 proto) {
    switch (what - 1) {
      case 0:
        return memoizedIsInitialized;
      case 1:
      default:
        // what 2 and any unlisted number change the status byte from its starting 2 to 1 for a
        // non-null proto or to 0 for null.
        byte isInit = (byte) (proto == null ? 0 : 1);
        memoizedIsInitialized = isInit;
        return null;
      case 2:
        // The array gives t3_2 TypeVerifier, FormatVerifier and IntPair.class twice at fixed slots
        // among the strings; moving an entry changes what t3_2 sees at that index.
        return new t3_2(
                DEFAULT_INSTANCE,
                "",
                new Object[] {"", "", TypeVerifier.INSTANCE, "", "", "", FormatVerifier.INSTANCE, "", "", "", "", "", "", "", IntPair.class, "", "", IntPair.class, "", "", "", "", "", "", "", ""});
      case 3:
        return new ScanResult();
      case 4:
        return new ResultBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
    }
  }

  public final int getFormatValue() {
    int value = ViewFinder.formatFromValue(this.format);
    // A raw format that formatFromValue maps to 0, which FormatVerifier would reject, is reported
    // as 1.
    return value == 0 ? 1 : value;
  }

  public final int getItemsCount() {
    return this.items.size();
  }

  public final SectionOne getSectionOne() {
    SectionOne section = this.sectionOne;
    // A null section reads as SectionOne.getInstance(), so callers get an object without a null
    // check; the section getters below follow the same pattern.
    return section == null ? SectionOne.getInstance() : section;
  }

  public final SectionTwo getSectionTwo() {
    SectionTwo section = this.sectionTwo;
    return section == null ? SectionTwo.getInstance() : section;
  }

  public final w0_2 getSectionThree() {
    w0_2 section = this.sectionThree;
    // Here the fallback comes from w0_2.w() instead of a getInstance call.
    return section == null ? w0_2.w() : section;
  }

  public final StringPair getSectionFour() {
    StringPair section = this.sectionFour;
    return section == null ? StringPair.getInstance() : section;
  }

  public final ConfigRecord getSectionFive() {
    ConfigRecord section = this.sectionFive;
    return section == null ? ConfigRecord.getInstance() : section;
  }

  public final NamedStringPair getSectionSix() {
    NamedStringPair section = this.sectionSix;
    return section == null ? NamedStringPair.getInstance() : section;
  }

  public final CoordinatePair getSectionSeven() {
    CoordinatePair section = this.sectionSeven;
    return section == null ? CoordinatePair.getInstance() : section;
  }

  public final SectionEight getSectionEight() {
    SectionEight section = this.sectionEight;
    return section == null ? SectionEight.getInstance() : section;
  }

  public final SectionNine getSectionNine() {
    SectionNine section = this.sectionNine;
    return section == null ? SectionNine.getInstance() : section;
  }

  public final i1_2 getData() {
    return this.data;
  }

  public final String getTitle() {
    return this.title;
  }

  public final k2_2 getItems() {
    return this.items;
  }

  public final boolean hasOptional0800() {
    // Each hasOptional method tests a single bit of bitField; this one checks 2048, which is bit
    // 11, and the others cover masks from 16 to 4096.
    return (this.bitField & 2048) != 0;
  }

  public final boolean hasOptional0010() {
    return (this.bitField & 16) != 0;
  }

  public final boolean hasOptional1000() {
    return (this.bitField & 4096) != 0;
  }

  public final boolean hasOptional0020() {
    return (this.bitField & 32) != 0;
  }

  public final boolean hasOptional0400() {
    return (this.bitField & 1024) != 0;
  }

  public final boolean hasOptional0040() {
    return (this.bitField & 64) != 0;
  }

  public final boolean hasOptional0080() {
    return (this.bitField & 128) != 0;
  }

  public final boolean hasOptional0200() {
    return (this.bitField & 512) != 0;
  }

  public final boolean hasOptional0100() {
    return (this.bitField & 256) != 0;
  }

  public final int getKindValue() {
    int value = EnumEntriesKt.kindFromValue(this.kind);
    // A kind that kindFromValue maps to 0, which TypeVerifier rejects, is reported as 1.
    return value == 0 ? 1 : value;
  }
}
