/*
 * Defines two immutable protocol buffer lite message types. Entry holds one UTF-8 string; Config
 * holds strings, 64-bit integers, an OverflowPolicy enum and a repeated list of Entry messages.
 * Each message keeps its values in plain fields, writes them with writeTo and sizes them with a
 * memoized getSerializedSize. It reads them back through the MERGE_FROM_STREAM branch of
 * dynamicMethod, which the static parseFrom overloads reach via GeneratedMessageLite. Outside
 * parsing, fields change only through the nested builders, whose setters call copyOnWrite before
 * touching the wrapped instance. Fields holding their zero or empty value are left off the wire
 * entirely.
 */
package app.config;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Container only: the private constructor blocks instances, and all content lives in the nested
 * interfaces, message classes and enum.
 */
public final class ConfigProto {

    private ConfigProto() {}

    /**
     * No extensions are declared here, so the method leaves the registry unchanged; callers may
     * still invoke it when wiring a shared ExtensionRegistryLite.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by Config and ConfigBuilder, so code can accept either and read
     * current values whether or not building is finished. Each string field has a String accessor
     * and a ByteString accessor over the same value.
     */
    public interface ConfigOrBuilder extends MessageLiteOrBuilder {

        String getValue();

        ByteString getValueBytes();

        String getTitle();

        ByteString getTitleBytes();

        long getCount();

        String getSummary();

        ByteString getSummaryBytes();

        long getSize();

        long getExpireAfter();

        String getKey();

        ByteString getKeyBytes();

        String getLabel();

        ByteString getLabelBytes();

        String getTag();

        ByteString getTagBytes();

        String getOwner();

        ByteString getOwnerBytes();

        String getRegion();

        ByteString getRegionBytes();

        /**
         * Returns the enum constant for the stored number, or UNRECOGNIZED when the number has no
         * constant; getPolicyValue exposes the raw number.
         */
        Config.OverflowPolicy getPolicy();

        /**
         * Raw stored number, kept even when it matches no OverflowPolicy constant.
         */
        int getPolicyValue();

        /**
         * Config returns its internal list directly, while ConfigBuilder wraps it read-only.
         */
        List<Entry> getItemsList();

        Entry getItems(int index);

        int getItemsCount();
    }

    /**
     * Read-only view shared by Entry and EntryBuilder.
     */
    public interface EntryOrBuilder extends MessageLiteOrBuilder {

        String getValue();

        ByteString getValueBytes();
    }

    /**
     * Message with a single string field numbered 1; an empty string counts as absent and produces
     * zero bytes on the wire.
     */
    public static final class Entry extends GeneratedMessageLite<Entry, Entry.EntryBuilder>
        implements EntryOrBuilder {
        /**
         * Wire field number of value_; it appears inside tag 10 (1 << 3 | wire type 2) in the
         * parser.
         */
        public static final int VALUE_FIELD_NUMBER = 1;
        /**
         * Shared empty, frozen instance used as the parsing prototype, as the source of builders
         * and as the reset value for clearValue; the static block at the end of the class sets it
         * once.
         */
        private static final Entry DEFAULT_INSTANCE;
        /**
         * Created lazily in GET_PARSER; volatile so the unsynchronized first read in the
         * double-checked lock sees a fully built parser.
         */
        private static volatile Parser<Entry> PARSER;
        /**
         * Starts empty so a new Entry equals the default; the setters reject null, so this is
         * never null and isEmpty checks need no null guard.
         */
        private String value_ = "";

        private Entry() {}

        @Override
        public String getValue() {
            return value_;
        }

        @Override
        public ByteString getValueBytes() {
            // Encodes on every call, so each call allocates a new ByteString; callers needing the
            // bytes repeatedly should keep the result.
            return ByteString.copyFromUtf8(value_);
        }

        /**
         * Private, so reachable only through EntryBuilder.setValue after copyOnWrite. A null
         * argument throws NullPointerException before the field is touched.
         */
        private void setValue(String value) {
            Objects.requireNonNull(value);
            value_ = value;
        }

        /**
         * Validates before storing: bytes that are not well-formed UTF-8 throw
         * IllegalArgumentException and leave value_ unchanged. Valid bytes are decoded to a
         * String, so the message keeps no ByteString of its own.
         */
        private void setValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            value_ = value.toStringUtf8();
        }

        /**
         * Resets from the default instance, which holds the empty string, so a cleared value is
         * omitted by writeTo.
         */
        private void clearValue() {
            value_ = getDefaultInstance().getValue();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Empty values are skipped, so an Entry with value "" writes nothing and a reader sees
            // the same default. For "abc" the output is tag byte 10, length byte 3, then the three
            // bytes.
            if (!value_.isEmpty()) {
                output.writeString(1, getValue());
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call; afterwards the stored sum is
            // returned without recomputing, so it stays correct only while value_ does not change
            // after that call.
            int cachedSize = memoizedSerializedSize;
            if (cachedSize != -1) return cachedSize;

            cachedSize = 0;
            if (!value_.isEmpty()) {
                // Tag plus length prefix plus UTF-8 bytes: "abc" gives 1 + 1 + 3 = 5 bytes, and a
                // 200-byte string gives 1 + 2 + 200 = 203, because a length above 127 needs a
                // two-byte varint.
                cachedSize += CodedOutputStream.computeStringSize(1, getValue());
            }

            memoizedSerializedSize = cachedSize;
            return cachedSize;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite, which takes a
         * fresh instance from NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM;
         * malformed input surfaces as InvalidProtocolBufferException.
         */
        public static Entry parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Entry parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Entry parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Entry parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Entry parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes as one Entry, so
         * several messages can sit back to back in one stream.
         */
        public static Entry parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Entry parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from the current position of an already open CodedInputStream.
         */
        public static Entry parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Entry parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts from DEFAULT_INSTANCE and copies it only when a setter first runs,
         * through copyOnWrite.
         */
        public static EntryBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the prototype in, so the prototype's non-empty value
         * is taken; the prototype itself is not modified.
         */
        public static EntryBuilder newBuilder(Entry prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Single dispatch point the lite runtime calls for creation, builders, freezing, merging,
         * parsing and parser lookup; any MethodToInvoke value not handled here throws
         * UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Parsing starts from this fresh, empty instance, which MERGE_FROM_STREAM then
                // fills.
                case NEW_MUTABLE_INSTANCE: {
                    return new Entry();
                }
                case NEW_BUILDER: {
                    return new EntryBuilder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Entry holds only a String, which is already immutable, so there is nothing to
                // freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Merges or compares field by field; emptiness stands in for presence, so an empty
                // value_ counts as unset and a non-empty value in other can replace it.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Entry other = (Entry) arg1;
                    value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads tags until the end of input or an end-group tag, assigning each recognised
                // field; a repeated tag 10 overwrites the earlier value, so the last occurrence
                // wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 marks the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 |
                                // 2. Bytes that are not valid UTF-8 throw
                                // InvalidProtocolBufferException here.
                                case 10:
                                    value_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept; skipField returns
                                    // false only on an end-group tag, which ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in RuntimeException because dynamicMethod declares no
                            // checked exceptions; the partly filled message travels with the
                            // exception so a caller can inspect what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are converted to InvalidProtocolBufferException,
                            // so both failure kinds reach the caller in the same wrapped form.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the first read skips the lock once PARSER is set,
                    // and the second read inside the lock stops two threads from each creating a
                    // parser.
                    Parser<Entry> parser = PARSER;
                    if (parser == null) {
                        synchronized (Entry.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // This parser builds each message by asking DEFAULT_INSTANCE for a
                                // new mutable instance and merging the stream into it.
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared frozen Entry whose value is empty; treat it as read-only.
         */
        public static Entry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same parser object GET_PARSER creates on first use and reuses afterwards.
         */
        public static Parser<Entry> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper around an Entry held in instance; every setter calls copyOnWrite first,
         * so a message already returned by build is not changed by later setters.
         */
        public static final class EntryBuilder
            extends GeneratedMessageLite.Builder<Entry, EntryBuilder>
            implements EntryOrBuilder {
            private EntryBuilder() {
                // Begins by sharing the frozen default; the first setter copies it.
                super(Entry.DEFAULT_INSTANCE);
            }

            /**
             * Reads go straight to the wrapped instance and need no copy.
             */
            @Override
            public String getValue() {
                return instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return instance.getValueBytes();
            }

            public EntryBuilder setValue(String value) {
                // Must run before instance is touched; without it the setter would change a shared
                // or already built message, DEFAULT_INSTANCE included.
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            /**
             * Same UTF-8 check as Entry.setValueBytes; on failure copyOnWrite has already run but
             * value_ keeps its old content.
             */
            public EntryBuilder setValueBytes(ByteString value) {
                copyOnWrite();
                instance.setValueBytes(value);
                return this;
            }

            public EntryBuilder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }
        }

        static {
            // Created and frozen during class initialization, before any parse or builder call can
            // reach it.
            DEFAULT_INSTANCE = new Entry();
            // After this the default cannot change, so the clear methods and the parser can rely
            // on it holding only empty values.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Message with thirteen fields numbered 1 to 13: eight strings, three int64 values, one
     * OverflowPolicy enum at 12 and a repeated Entry list at 13. Empty strings, zeros and an empty
     * list produce no bytes.
     */
    public static final class Config extends GeneratedMessageLite<Config, Config.ConfigBuilder>
        implements ConfigOrBuilder {
        /**
         * Each tag in the parser is the field number shifted left by 3 plus the wire type, for
         * example 3 << 3 | 0 = 24 for count and 13 << 3 | 2 = 106 for items.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int COUNT_FIELD_NUMBER = 3;
        public static final int SUMMARY_FIELD_NUMBER = 4;
        public static final int SIZE_FIELD_NUMBER = 5;
        public static final int EXPIRE_AFTER_FIELD_NUMBER = 6;
        public static final int KEY_FIELD_NUMBER = 7;
        public static final int LABEL_FIELD_NUMBER = 8;
        public static final int TAG_FIELD_NUMBER = 9;
        public static final int OWNER_FIELD_NUMBER = 10;
        public static final int REGION_FIELD_NUMBER = 11;
        public static final int POLICY_FIELD_NUMBER = 12;
        public static final int ITEMS_FIELD_NUMBER = 13;
        /**
         * Frozen default with every field empty or zero; the clear methods and builders start from
         * it.
         */
        private static final Config DEFAULT_INSTANCE;
        private static volatile Parser<Config> PARSER;

        private int bitField0_;
        /**
         * Strings start empty and the setters reject null, so these fields are never null and
         * writeTo can call isEmpty on them directly.
         */
        private String name_ = "";
        private String title_ = "";
        /**
         * Long fields default to 0, which writeTo and getSerializedSize treat as absent.
         */
        private long count_;
        private String summary_ = "";
        private long size_;
        private long expireAfter_;
        private String key_ = "";
        private String label_ = "";
        private String tag_ = "";
        private String owner_ = "";
        private String region_ = "";
        /**
         * Holds the raw enum number rather than the constant, so a number read from the wire that
         * has no OverflowPolicy constant survives a parse and is written back unchanged.
         */
        private int policy_;
        /**
         * Starts as the shared empty list, which cannot be modified; the first in-place change
         * goes through ensureItemsIsMutable, which swaps in a private copy.
         */
        private Internal.ProtobufList<Entry> items_ = GeneratedMessageLite.emptyProtobufList();

        private Config() {}

        /**
         * Reads name_, the string written under field number 1 (NAME_FIELD_NUMBER); writeTo,
         * getSerializedSize and the parser all treat name_ as field 1.
         */
        @Override
        public String getValue() {
            return name_;
        }

        /**
         * Encodes name_ afresh on each call, allocating a new ByteString.
         */
        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        private void setValue(String value) {
            Objects.requireNonNull(value);
            name_ = value;
        }

        /**
         * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before name_
         * changes; every set...Bytes method below follows the same pattern.
         */
        private void setValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();
        }

        /**
         * Resets name_ to the default's value, the empty string, so it drops out of the output.
         */
        private void clearValue() {
            name_ = getDefaultInstance().getValue();
        }

        @Override
        public String getTitle() {
            return title_;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        private void setTitle(String title) {
            Objects.requireNonNull(title);
            title_ = title;
        }

        private void setTitleBytes(ByteString title) {
            Objects.requireNonNull(title);
            AbstractMessageLite.checkByteStringIsUtf8(title);
            title_ = title.toStringUtf8();
        }

        private void clearTitle() {
            title_ = getDefaultInstance().getTitle();
        }

        @Override
        public long getCount() {
            return count_;
        }

        /**
         * Any long is accepted, negatives included; a negative value costs ten bytes on the wire
         * because int64 is written as a plain varint.
         */
        private void setCount(long count) {
            count_ = count;
        }

        /**
         * Zero equals the default, so a cleared count is omitted from the output.
         */
        private void clearCount() {
            count_ = 0L;
        }

        @Override
        public String getSummary() {
            return summary_;
        }

        @Override
        public ByteString getSummaryBytes() {
            return ByteString.copyFromUtf8(summary_);
        }

        private void setSummary(String summary) {
            Objects.requireNonNull(summary);
            summary_ = summary;
        }

        private void setSummaryBytes(ByteString summary) {
            Objects.requireNonNull(summary);
            AbstractMessageLite.checkByteStringIsUtf8(summary);
            summary_ = summary.toStringUtf8();
        }

        private void clearSummary() {
            summary_ = getDefaultInstance().getSummary();
        }

        @Override
        public long getSize() {
            return size_;
        }

        private void setSize(long size) {
            size_ = size;
        }

        private void clearSize() {
            size_ = 0L;
        }

        /**
         * Stored and serialized as a raw int64 with no unit conversion or range check.
         */
        @Override
        public long getExpireAfter() {
            return expireAfter_;
        }

        private void setExpireAfter(long expireAfter) {
            expireAfter_ = expireAfter;
        }

        private void clearExpireAfter() {
            expireAfter_ = 0L;
        }

        @Override
        public String getKey() {
            return key_;
        }

        @Override
        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(key_);
        }

        private void setKey(String key) {
            Objects.requireNonNull(key);
            key_ = key;
        }

        private void setKeyBytes(ByteString key) {
            Objects.requireNonNull(key);
            AbstractMessageLite.checkByteStringIsUtf8(key);
            key_ = key.toStringUtf8();
        }

        private void clearKey() {
            key_ = getDefaultInstance().getKey();
        }

        @Override
        public String getLabel() {
            return label_;
        }

        @Override
        public ByteString getLabelBytes() {
            return ByteString.copyFromUtf8(label_);
        }

        private void setLabel(String label) {
            Objects.requireNonNull(label);
            label_ = label;
        }

        private void setLabelBytes(ByteString label) {
            Objects.requireNonNull(label);
            AbstractMessageLite.checkByteStringIsUtf8(label);
            label_ = label.toStringUtf8();
        }

        private void clearLabel() {
            label_ = getDefaultInstance().getLabel();
        }

        @Override
        public String getTag() {
            return tag_;
        }

        @Override
        public ByteString getTagBytes() {
            return ByteString.copyFromUtf8(tag_);
        }

        private void setTag(String tag) {
            Objects.requireNonNull(tag);
            tag_ = tag;
        }

        private void setTagBytes(ByteString tag) {
            Objects.requireNonNull(tag);
            AbstractMessageLite.checkByteStringIsUtf8(tag);
            tag_ = tag.toStringUtf8();
        }

        private void clearTag() {
            tag_ = getDefaultInstance().getTag();
        }

        @Override
        public String getOwner() {
            return owner_;
        }

        @Override
        public ByteString getOwnerBytes() {
            return ByteString.copyFromUtf8(owner_);
        }

        private void setOwner(String owner) {
            Objects.requireNonNull(owner);
            owner_ = owner;
        }

        private void setOwnerBytes(ByteString owner) {
            Objects.requireNonNull(owner);
            AbstractMessageLite.checkByteStringIsUtf8(owner);
            owner_ = owner.toStringUtf8();
        }

        private void clearOwner() {
            owner_ = getDefaultInstance().getOwner();
        }

        @Override
        public String getRegion() {
            return region_;
        }

        @Override
        public ByteString getRegionBytes() {
            return ByteString.copyFromUtf8(region_);
        }

        private void setRegion(String region) {
            Objects.requireNonNull(region);
            region_ = region;
        }

        private void setRegionBytes(ByteString region) {
            Objects.requireNonNull(region);
            AbstractMessageLite.checkByteStringIsUtf8(region);
            region_ = region.toStringUtf8();
        }

        private void clearRegion() {
            region_ = getDefaultInstance().getRegion();
        }

        /**
         * Returns the internal list itself; once a message has been frozen by MAKE_IMMUTABLE,
         * changes made through this list throw.
         */
        @Override
        public List<Entry> getItemsList() {
            return items_;
        }

        /**
         * Same list typed as EntryOrBuilder for callers that only read.
         */
        public List<? extends EntryOrBuilder> getItemsOrBuilderList() {
            return items_;
        }

        @Override
        public int getItemsCount() {
            return items_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
         */
        @Override
        public Entry getItems(int index) {
            return items_.get(index);
        }

        public EntryOrBuilder getItemsOrBuilder(int index) {
            return items_.get(index);
        }

        /**
         * forNumber returns null for unknown numbers, and mapping that to UNRECOGNIZED keeps this
         * getter from returning null. For example, a policy_ of 7 read from the wire yields
         * UNRECOGNIZED here, while getPolicyValue still returns 7.
         */
        @Override
        public OverflowPolicy getPolicy() {
            OverflowPolicy result =
                OverflowPolicy.forNumber(policy_);
            return result == null
                ? OverflowPolicy.UNRECOGNIZED
                : result;
        }

        @Override
        public int getPolicyValue() {
            return policy_;
        }

        /**
         * getNumber throws IllegalArgumentException for UNRECOGNIZED, so that constant cannot be
         * stored through this setter; setPolicyValue takes raw numbers.
         */
        private void setPolicy(OverflowPolicy policy) {
            Objects.requireNonNull(policy);
            policy_ = policy.getNumber();
        }

        /**
         * No range check: any int is stored, and getPolicy reports unknown ones as UNRECOGNIZED.
         */
        private void setPolicyValue(int policy) {
            policy_ = policy;
        }

        /**
         * 0 is the number of POLICY_UNSPECIFIED, the value writeTo omits.
         */
        private void clearPolicy() {
            policy_ = 0;
        }

        /**
         * Must run before every in-place list change: the list may be the shared empty list or a
         * frozen one from a parsed message, and changing either in place throws.
         */
        private void ensureItemsIsMutable() {
            if (!items_.isModifiable()) {
                // Copies only when needed, so a run of adds copies once and then appends in place.
                items_ = GeneratedMessageLite.mutableCopy(items_);
            }
        }

        /**
         * Replaces the element at an existing index; it cannot grow the list, so an index equal to
         * the size throws.
         */
        private void setItems(int index, Entry value) {
            Objects.requireNonNull(value);
            ensureItemsIsMutable();
            items_.set(index, value);
        }

        /**
         * Builds the builder now, so later changes to that builder do not reach the stored entry.
         */
        private void setItems(int index, Entry.EntryBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end; null is rejected before the list is copied.
         */
        private void addItems(Entry value) {
            Objects.requireNonNull(value);
            ensureItemsIsMutable();
            items_.add(value);
        }

        /**
         * Inserts at index and shifts later entries right; an index equal to the current size
         * appends.
         */
        private void addItems(int index, Entry value) {
            Objects.requireNonNull(value);
            ensureItemsIsMutable();
            items_.add(index, value);
        }

        private void addItems(Entry.EntryBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.add(builderForValue.build());
        }

        private void addItems(int index, Entry.EntryBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.add(index, builderForValue.build());
        }

        /**
         * Adds every element in iteration order after making the list mutable, so the copy happens
         * even when values is empty.
         */
        private void addAllItems(Iterable<? extends Entry> values) {
            ensureItemsIsMutable();
            AbstractMessageLite.addAll(values, items_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so a list shared with other
         * messages is left alone; the next add copies again.
         */
        private void clearItems() {
            items_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Removes the entry and shifts later ones left; an out-of-range index throws after the
         * list has been made mutable.
         */
        private void removeItems(int index) {
            ensureItemsIsMutable();
            items_.remove(index);
        }

        /**
         * Writes fields in ascending field number; each presence check mirrors getSerializedSize,
         * so the two agree on exactly which fields are present.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!name_.isEmpty()) {
                output.writeString(1, getValue());
            }
            if (!title_.isEmpty()) {
                output.writeString(2, getTitle());
            }
            if (count_ != 0L) {
                output.writeInt64(3, count_);
            }
            if (!summary_.isEmpty()) {
                output.writeString(4, getSummary());
            }
            if (size_ != 0L) {
                output.writeInt64(5, size_);
            }
            if (expireAfter_ != 0L) {
                output.writeInt64(6, expireAfter_);
            }
            if (!key_.isEmpty()) {
                output.writeString(7, getKey());
            }
            if (!label_.isEmpty()) {
                output.writeString(8, getLabel());
            }
            if (!tag_.isEmpty()) {
                output.writeString(9, getTag());
            }
            if (!owner_.isEmpty()) {
                output.writeString(10, getOwner());
            }
            if (!region_.isEmpty()) {
                output.writeString(11, getRegion());
            }
            // POLICY_UNSPECIFIED is 0, so only non-zero numbers are written, including ones that
            // have no constant.
            if (policy_ != OverflowPolicy.POLICY_UNSPECIFIED.getNumber()) {
                output.writeEnum(12, policy_);
            }
            // Each entry becomes its own length-prefixed record under tag 106, even an empty entry
            // whose body has zero bytes.
            for (int index = 0; index < items_.size(); index++) {
                output.writeMessage(13, items_.get(index));
            }
        }

        /**
         * Must skip exactly the same fields as writeTo; a mismatch would give wrong length
         * prefixes when this message is nested in another or written delimited.
         */
        @Override
        public int getSerializedSize() {
            int cachedSize = memoizedSerializedSize;
            // -1 means not yet computed; the sum is cached in memoizedSerializedSize and reused,
            // so fields must not change after the first call.
            if (cachedSize != -1) return cachedSize;

            cachedSize = 0;
            if (!name_.isEmpty()) {
                cachedSize += CodedOutputStream.computeStringSize(1, getValue());
            }
            if (!title_.isEmpty()) {
                cachedSize += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if (count_ != 0L) {
                // Example: count 300 costs one tag byte plus a two-byte varint, 3 bytes in all;
                // count -1 costs 1 plus 10, 11 bytes.
                cachedSize += CodedOutputStream.computeInt64Size(3, count_);
            }
            if (!summary_.isEmpty()) {
                cachedSize += CodedOutputStream.computeStringSize(4, getSummary());
            }
            if (size_ != 0L) {
                cachedSize += CodedOutputStream.computeInt64Size(5, size_);
            }
            if (expireAfter_ != 0L) {
                cachedSize += CodedOutputStream.computeInt64Size(6, expireAfter_);
            }
            if (!key_.isEmpty()) {
                cachedSize += CodedOutputStream.computeStringSize(7, getKey());
            }
            if (!label_.isEmpty()) {
                cachedSize += CodedOutputStream.computeStringSize(8, getLabel());
            }
            if (!tag_.isEmpty()) {
                cachedSize += CodedOutputStream.computeStringSize(9, getTag());
            }
            if (!owner_.isEmpty()) {
                cachedSize += CodedOutputStream.computeStringSize(10, getOwner());
            }
            if (!region_.isEmpty()) {
                cachedSize += CodedOutputStream.computeStringSize(11, getRegion());
            }
            if (policy_ != OverflowPolicy.POLICY_UNSPECIFIED.getNumber()) {
                cachedSize += CodedOutputStream.computeEnumSize(12, policy_);
            }
            for (int index = 0; index < items_.size(); index++) {
                // Each entry adds its tag byte, its length varint and its own size; an Entry
                // holding "abc" has size 5 and adds 1 + 1 + 5 = 7 bytes.
                cachedSize += CodedOutputStream.computeMessageSize(13, items_.get(index));
            }

            memoizedSerializedSize = cachedSize;
            return cachedSize;
        }

        public static Config parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Config parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Config parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Config parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Config parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then one Config of that length, letting many Configs
         * share one stream.
         */
        public static Config parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Config parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging into a fresh builder keeps the prototype's non-empty fields and places its
         * entries in the builder's empty list.
         */
        public static ConfigBuilder newBuilder(Config prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Config();
                }
                case NEW_BUILDER: {
                    return new ConfigBuilder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the entry list, so later attempts to change it in place throw; the
                    // strings and longs are immutable values already.
                    items_.makeImmutable();
                    return null;
                }
                // Applies the visitor to every field in field-number order; a non-empty or
                // non-zero value marks the field as set, so when merging, a set value in other
                // replaces this one and an unset one leaves it alone.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Config other = (Config) arg1;
                    name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                    count_ = visitor.visitLong(count_ != 0L, count_, other.count_ != 0L, other.count_);
                    summary_ = visitor.visitString(!summary_.isEmpty(), summary_, !other.summary_.isEmpty(), other.summary_);
                    size_ = visitor.visitLong(size_ != 0L, size_, other.size_ != 0L, other.size_);
                    expireAfter_ = visitor.visitLong(expireAfter_ != 0L, expireAfter_, other.expireAfter_ != 0L, other.expireAfter_);
                    key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
                    label_ = visitor.visitString(!label_.isEmpty(), label_, !other.label_.isEmpty(), other.label_);
                    tag_ = visitor.visitString(!tag_.isEmpty(), tag_, !other.tag_.isEmpty(), other.tag_);
                    owner_ = visitor.visitString(!owner_.isEmpty(), owner_, !other.owner_.isEmpty(), other.owner_);
                    region_ = visitor.visitString(!region_.isEmpty(), region_, !other.region_.isEmpty(), other.region_);
                    // 0 marks policy as unset, matching POLICY_UNSPECIFIED.
                    policy_ = visitor.visitInt(policy_ != 0, policy_, other.policy_ != 0, other.policy_);
                    // Both lists go to the visitor together, so when merging, entries from other
                    // are combined with the existing ones rather than replacing them.
                    items_ = visitor.visitList(items_, other.items_);
                    // Presence bits are combined only for the merge visitor; a bit set in either
                    // message stays set, and other visitors leave bitField0_ alone.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Same loop as Entry's: a repeated scalar tag overwrites, so the last occurrence
                // wins, while each tag 106 appends one more Entry.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 marks the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    name_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    title_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 24 is field 3 with wire type 0, varint: 3 << 3 | 0.
                                case 24:
                                    count_ = input.readInt64();
                                    break;
                                case 34:
                                    summary_ = input.readStringRequireUtf8();
                                    break;
                                case 40:
                                    size_ = input.readInt64();
                                    break;
                                case 48:
                                    expireAfter_ = input.readInt64();
                                    break;
                                case 58:
                                    key_ = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    label_ = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    tag_ = input.readStringRequireUtf8();
                                    break;
                                case 82:
                                    owner_ = input.readStringRequireUtf8();
                                    break;
                                case 90:
                                    region_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 96 is field 12 as a varint; the number is stored as read,
                                // even when OverflowPolicy has no matching constant.
                                case 96:
                                    policy_ = input.readEnum();
                                    break;
                                // Tag 106 is field 13, length-delimited: 13 << 3 | 2. The list is
                                // copied to a mutable one before the first append, since it starts
                                // as the shared empty list.
                                case 106:
                                    if (!items_.isModifiable()) {
                                        items_ = GeneratedMessageLite.mutableCopy(items_);
                                    }
                                    // Parses the nested Entry with Entry's own parser inside the
                                    // length given by the prefix, passing the registry on
                                    // unchanged.
                                    items_.add(input.readMessage(Entry.parser(), extensionRegistry));
                                    break;
                                // Unknown tags are skipped and dropped, so serializing this
                                // message again leaves them out.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Same wrapping as in Entry: the partly filled Config travels with the
                            // exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Same double-checked lazy creation as Entry's parser, locked on Config.class.
                case GET_PARSER: {
                    Parser<Config> parser = PARSER;
                    if (parser == null) {
                        synchronized (Config.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared frozen Config with every field empty or zero; treat it as read-only.
         */
        public static Config getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Config> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper around a Config; each mutator calls copyOnWrite, then a private setter
         * on instance, and returns this for chaining.
         */
        public static final class ConfigBuilder
            extends GeneratedMessageLite.Builder<Config, ConfigBuilder>
            implements ConfigOrBuilder {
            private ConfigBuilder() {
                super(Config.DEFAULT_INSTANCE);
            }

            /**
             * Reads name_ of the wrapped instance, as Config.getValue does.
             */
            @Override
            public String getValue() {
                return instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return instance.getValueBytes();
            }

            public ConfigBuilder setValue(String value) {
                // Must come first; without it the setter would change DEFAULT_INSTANCE or a
                // message already returned by build.
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            public ConfigBuilder setValueBytes(ByteString value) {
                copyOnWrite();
                instance.setValueBytes(value);
                return this;
            }

            public ConfigBuilder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            @Override
            public String getTitle() {
                return instance.getTitle();
            }

            @Override
            public ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }

            public ConfigBuilder setTitle(String title) {
                copyOnWrite();
                instance.setTitle(title);
                return this;
            }

            public ConfigBuilder setTitleBytes(ByteString title) {
                copyOnWrite();
                instance.setTitleBytes(title);
                return this;
            }

            public ConfigBuilder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }

            @Override
            public long getCount() {
                return instance.getCount();
            }

            /**
             * Long setters take any value; zero makes the field absent on the wire.
             */
            public ConfigBuilder setCount(long count) {
                copyOnWrite();
                instance.setCount(count);
                return this;
            }

            public ConfigBuilder clearCount() {
                copyOnWrite();
                instance.clearCount();
                return this;
            }

            @Override
            public String getSummary() {
                return instance.getSummary();
            }

            @Override
            public ByteString getSummaryBytes() {
                return instance.getSummaryBytes();
            }

            public ConfigBuilder setSummary(String summary) {
                copyOnWrite();
                instance.setSummary(summary);
                return this;
            }

            public ConfigBuilder setSummaryBytes(ByteString summary) {
                copyOnWrite();
                instance.setSummaryBytes(summary);
                return this;
            }

            public ConfigBuilder clearSummary() {
                copyOnWrite();
                instance.clearSummary();
                return this;
            }

            @Override
            public long getSize() {
                return instance.getSize();
            }

            public ConfigBuilder setSize(long size) {
                copyOnWrite();
                instance.setSize(size);
                return this;
            }

            public ConfigBuilder clearSize() {
                copyOnWrite();
                instance.clearSize();
                return this;
            }

            @Override
            public long getExpireAfter() {
                return instance.getExpireAfter();
            }

            public ConfigBuilder setExpireAfter(long expireAfter) {
                copyOnWrite();
                instance.setExpireAfter(expireAfter);
                return this;
            }

            public ConfigBuilder clearExpireAfter() {
                copyOnWrite();
                instance.clearExpireAfter();
                return this;
            }

            @Override
            public String getKey() {
                return instance.getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return instance.getKeyBytes();
            }

            public ConfigBuilder setKey(String key) {
                copyOnWrite();
                instance.setKey(key);
                return this;
            }

            public ConfigBuilder setKeyBytes(ByteString key) {
                copyOnWrite();
                instance.setKeyBytes(key);
                return this;
            }

            public ConfigBuilder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }

            @Override
            public String getLabel() {
                return instance.getLabel();
            }

            @Override
            public ByteString getLabelBytes() {
                return instance.getLabelBytes();
            }

            public ConfigBuilder setLabel(String label) {
                copyOnWrite();
                instance.setLabel(label);
                return this;
            }

            public ConfigBuilder setLabelBytes(ByteString label) {
                copyOnWrite();
                instance.setLabelBytes(label);
                return this;
            }

            public ConfigBuilder clearLabel() {
                copyOnWrite();
                instance.clearLabel();
                return this;
            }

            @Override
            public String getTag() {
                return instance.getTag();
            }

            @Override
            public ByteString getTagBytes() {
                return instance.getTagBytes();
            }

            public ConfigBuilder setTag(String tag) {
                copyOnWrite();
                instance.setTag(tag);
                return this;
            }

            public ConfigBuilder setTagBytes(ByteString tag) {
                copyOnWrite();
                instance.setTagBytes(tag);
                return this;
            }

            public ConfigBuilder clearTag() {
                copyOnWrite();
                instance.clearTag();
                return this;
            }

            @Override
            public String getOwner() {
                return instance.getOwner();
            }

            @Override
            public ByteString getOwnerBytes() {
                return instance.getOwnerBytes();
            }

            public ConfigBuilder setOwner(String owner) {
                copyOnWrite();
                instance.setOwner(owner);
                return this;
            }

            public ConfigBuilder setOwnerBytes(ByteString owner) {
                copyOnWrite();
                instance.setOwnerBytes(owner);
                return this;
            }

            public ConfigBuilder clearOwner() {
                copyOnWrite();
                instance.clearOwner();
                return this;
            }

            @Override
            public String getRegion() {
                return instance.getRegion();
            }

            @Override
            public ByteString getRegionBytes() {
                return instance.getRegionBytes();
            }

            public ConfigBuilder setRegion(String region) {
                copyOnWrite();
                instance.setRegion(region);
                return this;
            }

            public ConfigBuilder setRegionBytes(ByteString region) {
                copyOnWrite();
                instance.setRegionBytes(region);
                return this;
            }

            public ConfigBuilder clearRegion() {
                copyOnWrite();
                instance.clearRegion();
                return this;
            }

            @Override
            public List<Entry> getItemsList() {
                // Wrapped read-only so callers cannot add or remove entries without going through
                // copyOnWrite.
                return Collections.unmodifiableList(instance.getItemsList());
            }

            @Override
            public int getItemsCount() {
                return instance.getItemsCount();
            }

            @Override
            public Entry getItems(int index) {
                return instance.getItems(index);
            }

            /**
             * The index must already exist; otherwise the list throws IndexOutOfBoundsException
             * after copyOnWrite has run.
             */
            public ConfigBuilder setItems(int index, Entry value) {
                copyOnWrite();
                instance.setItems(index, value);
                return this;
            }

            /**
             * The builder is built at call time, so its later changes are not seen here.
             */
            public ConfigBuilder setItems(int index, Entry.EntryBuilder builderForValue) {
                copyOnWrite();
                instance.setItems(index, builderForValue);
                return this;
            }

            /**
             * Null throws NullPointerException and leaves the entry list unchanged.
             */
            public ConfigBuilder addItems(Entry value) {
                copyOnWrite();
                instance.addItems(value);
                return this;
            }

            public ConfigBuilder addItems(int index, Entry value) {
                copyOnWrite();
                instance.addItems(index, value);
                return this;
            }

            public ConfigBuilder addItems(Entry.EntryBuilder builderForValue) {
                copyOnWrite();
                instance.addItems(builderForValue);
                return this;
            }

            public ConfigBuilder addItems(int index, Entry.EntryBuilder builderForValue) {
                copyOnWrite();
                instance.addItems(index, builderForValue);
                return this;
            }

            /**
             * Adds all entries from values in iteration order.
             */
            public ConfigBuilder addAllItems(Iterable<? extends Entry> values) {
                copyOnWrite();
                instance.addAllItems(values);
                return this;
            }

            /**
             * Leaves the list empty; messages built earlier keep their entries.
             */
            public ConfigBuilder clearItems() {
                copyOnWrite();
                instance.clearItems();
                return this;
            }

            /**
             * Removes the entry at index and shifts later entries left.
             */
            public ConfigBuilder removeItems(int index) {
                copyOnWrite();
                instance.removeItems(index);
                return this;
            }

            @Override
            public OverflowPolicy getPolicy() {
                return instance.getPolicy();
            }

            @Override
            public int getPolicyValue() {
                return instance.getPolicyValue();
            }

            /**
             * Passing UNRECOGNIZED throws IllegalArgumentException; setPolicyValue takes raw
             * numbers.
             */
            public ConfigBuilder setPolicy(OverflowPolicy policy) {
                copyOnWrite();
                instance.setPolicy(policy);
                return this;
            }

            /**
             * Stores any int unchecked; getPolicy reports unknown ones as UNRECOGNIZED.
             */
            public ConfigBuilder setPolicyValue(int policy) {
                copyOnWrite();
                instance.setPolicyValue(policy);
                return this;
            }

            /**
             * Resets to 0, the POLICY_UNSPECIFIED number, which writeTo omits.
             */
            public ConfigBuilder clearPolicy() {
                copyOnWrite();
                instance.clearPolicy();
                return this;
            }
        }

        static {
            // Runs during class initialization, so DEFAULT_INSTANCE is set before any static
            // method can return it.
            DEFAULT_INSTANCE = new Config();
            // Also freezes the empty items list, through the MAKE_IMMUTABLE branch.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Values for the policy field, with wire numbers 0 to 2, plus UNRECOGNIZED for stored
         * numbers that have no constant.
         */
        public enum OverflowPolicy implements Internal.EnumLite {
            POLICY_UNSPECIFIED(0),
            DISCARD_OLDEST(1),
            IGNORE_NEWEST(2),
            /**
             * Never written to the wire: its number is -1 and getNumber throws for it.
             */
            UNRECOGNIZED(-1);

            /**
             * Compile-time constants, usable in switch statements, equal to the numbers of the
             * first three constants.
             */
            public static final int POLICY_UNSPECIFIED_NUMBER = 0;
            public static final int DISCARD_OLDEST_NUMBER = 1;
            public static final int IGNORE_NEWEST_NUMBER = 2;

            /**
             * Lets the runtime look up constants by number; unknown numbers yield null, as
             * forNumber does.
             */
            private static final Internal.EnumLiteMap<OverflowPolicy> internalValueMap
                = new Internal.EnumLiteMap<OverflowPolicy>() {
                    @Override
                    public OverflowPolicy findValueByNumber(int number) {
                        return OverflowPolicy.forNumber(number);
                    }
                };
            private final int value;

            OverflowPolicy(int value) {
                this.value = value;
            }

            /**
             * Example: DISCARD_OLDEST.getNumber() returns 1, while UNRECOGNIZED.getNumber()
             * throws.
             */
            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static OverflowPolicy valueOf(int value) {
                // Same result as forNumber, including null for unknown numbers.
                return forNumber(value);
            }

            /**
             * Returns null, not UNRECOGNIZED, for numbers without a constant; forNumber(-1) is
             * null even though UNRECOGNIZED holds -1 internally.
             */
            public static OverflowPolicy forNumber(int value) {
                switch (value) {
                    case 0:
                        return POLICY_UNSPECIFIED;
                    case 1:
                        return DISCARD_OLDEST;
                    case 2:
                        return IGNORE_NEWEST;
                    default:
                        return null;
                }
            }

            /**
             * Exposes the number lookup map the runtime uses.
             */
            public static Internal.EnumLiteMap<OverflowPolicy> internalGetValueMap() {
                return internalValueMap;
            }
        }
    }
}
