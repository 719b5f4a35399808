package com.news.chat.proto.im;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Lbs {
    private Lbs() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface LocationOrBuilder extends MessageLiteOrBuilder {
        String getAddress();

        ByteString getAddressBytes();

        String getCity();

        ByteString getCityBytes();

        String getCountry();

        ByteString getCountryBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        float getLat();

        float getLng();

        String getState();

        ByteString getStateBytes();

        String getTown();

        ByteString getTownBytes();

        @Override
        boolean isInitialized();
    }

    public static final class Location extends GeneratedMessageLite<Location, Location.Builder> implements LocationOrBuilder {
        public static final int ADDRESS_FIELD_NUMBER = 3;
        public static final int CITY_FIELD_NUMBER = 6;
        public static final int COUNTRY_FIELD_NUMBER = 4;
        public static final int LAT_FIELD_NUMBER = 2;
        public static final int LNG_FIELD_NUMBER = 1;
        private static volatile Parser<Location> PARSER = null;
        public static final int STATE_FIELD_NUMBER = 5;
        public static final int TOWN_FIELD_NUMBER = 7;
        private static final Location DEFAULT_INSTANCE = new Location();
        private String address_ = "";
        private String country_ = "";
        private float lat_;
        private float lng_;
        private String state_ = "";
        private String city_ = "";
        private String town_ = "";

        private Location() {
        }

        // Static accessors through which the Builder mutates its instance.
        public static void accessClearAddress(Location location) {
            location.clearAddress();
        }

        public static void accessClearCity(Location location) {
            location.clearCity();
        }

        public static void accessClearCountry(Location location) {
            location.clearCountry();
        }

        public static void accessClearLat(Location location) {
            location.clearLat();
        }

        public static void accessClearLng(Location location) {
            location.clearLng();
        }

        public static void accessClearState(Location location) {
            location.clearState();
        }

        public static void accessClearTown(Location location) {
            location.clearTown();
        }

        public static void accessSetAddress(Location location, String value) {
            location.setAddress(value);
        }

        public static void accessSetAddressBytes(Location location, ByteString value) {
            location.setAddressBytes(value);
        }

        public static void accessSetCity(Location location, String value) {
            location.setCity(value);
        }

        public static void accessSetCityBytes(Location location, ByteString value) {
            location.setCityBytes(value);
        }

        public static void accessSetCountry(Location location, String value) {
            location.setCountry(value);
        }

        public static void accessSetCountryBytes(Location location, ByteString value) {
            location.setCountryBytes(value);
        }

        public static void accessSetLat(Location location, float value) {
            location.setLat(value);
        }

        public static void accessSetLng(Location location, float value) {
            location.setLng(value);
        }

        public static void accessSetState(Location location, String value) {
            location.setState(value);
        }

        public static void accessSetStateBytes(Location location, ByteString value) {
            location.setStateBytes(value);
        }

        public static void accessSetTown(Location location, String value) {
            location.setTown(value);
        }

        public static void accessSetTownBytes(Location location, ByteString value) {
            location.setTownBytes(value);
        }

        public static Location accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Location getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void clearLng() {
            this.lng_ = 0.0f;
        }

        private void clearLat() {
            this.lat_ = 0.0f;
        }

        private void clearAddress() {
            this.address_ = getDefaultInstance().getAddress();
        }

        private void clearCountry() {
            this.country_ = getDefaultInstance().getCountry();
        }

        private void clearState() {
            this.state_ = getDefaultInstance().getState();
        }

        private void clearCity() {
            this.city_ = getDefaultInstance().getCity();
        }

        private void clearTown() {
            this.town_ = getDefaultInstance().getTown();
        }

        private void setLng(float value) {
            this.lng_ = value;
        }

        private void setLat(float value) {
            this.lat_ = value;
        }

        private void setAddress(String value) {
            if (value == null) {
                throw null;
            }
            this.address_ = value;
        }

        private void setAddressBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.address_ = value.toStringUtf8();
        }

        private void setCountry(String value) {
            if (value == null) {
                throw null;
            }
            this.country_ = value;
        }

        private void setCountryBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.country_ = value.toStringUtf8();
        }

        private void setState(String value) {
            if (value == null) {
                throw null;
            }
            this.state_ = value;
        }

        private void setStateBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.state_ = value.toStringUtf8();
        }

        private void setCity(String value) {
            if (value == null) {
                throw null;
            }
            this.city_ = value;
        }

        private void setCityBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.city_ = value.toStringUtf8();
        }

        private void setTown(String value) {
            if (value == null) {
                throw null;
            }
            this.town_ = value;
        }

        private void setTownBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.town_ = value.toStringUtf8();
        }

        public float getLng() {
            return this.lng_;
        }

        public float getLat() {
            return this.lat_;
        }

        public String getAddress() {
            return this.address_;
        }

        public ByteString getAddressBytes() {
            return ByteString.copyFromUtf8(this.address_);
        }

        public String getCountry() {
            return this.country_;
        }

        public ByteString getCountryBytes() {
            return ByteString.copyFromUtf8(this.country_);
        }

        public String getState() {
            return this.state_;
        }

        public ByteString getStateBytes() {
            return ByteString.copyFromUtf8(this.state_);
        }

        public String getCity() {
            return this.city_;
        }

        public ByteString getCityBytes() {
            return ByteString.copyFromUtf8(this.city_);
        }

        public String getTown() {
            return this.town_;
        }

        public ByteString getTownBytes() {
            return ByteString.copyFromUtf8(this.town_);
        }

        public static Location parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Location parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Location parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Location parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Location parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Location parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Location parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Location parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Location parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Location parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Location parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Location parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<Location> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Location prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Location.class, DEFAULT_INSTANCE);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Location();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ", new Object[]{"lng_", "lat_", "address_", "country_", "state_", "city_", "town_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Location> parser = PARSER;
                    if (parser == null) {
                        synchronized (Location.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Location, Builder> implements LocationOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(Location.accessDefaultInstance());
            }

            public final Builder clearAddress() {
                copyOnWrite();
                Location.accessClearAddress(this.instance);
                return this;
            }

            public final Builder clearCity() {
                copyOnWrite();
                Location.accessClearCity(this.instance);
                return this;
            }

            public final Builder clearCountry() {
                copyOnWrite();
                Location.accessClearCountry(this.instance);
                return this;
            }

            public final Builder clearLat() {
                copyOnWrite();
                Location.accessClearLat(this.instance);
                return this;
            }

            public final Builder clearLng() {
                copyOnWrite();
                Location.accessClearLng(this.instance);
                return this;
            }

            public final Builder clearState() {
                copyOnWrite();
                Location.accessClearState(this.instance);
                return this;
            }

            public final Builder clearTown() {
                copyOnWrite();
                Location.accessClearTown(this.instance);
                return this;
            }

            public final Builder setLng(float value) {
                copyOnWrite();
                Location.accessSetLng(this.instance, value);
                return this;
            }

            public final Builder setLat(float value) {
                copyOnWrite();
                Location.accessSetLat(this.instance, value);
                return this;
            }

            public final Builder setAddress(String value) {
                copyOnWrite();
                Location.accessSetAddress(this.instance, value);
                return this;
            }

            public final Builder setAddressBytes(ByteString value) {
                copyOnWrite();
                Location.accessSetAddressBytes(this.instance, value);
                return this;
            }

            public final Builder setCountry(String value) {
                copyOnWrite();
                Location.accessSetCountry(this.instance, value);
                return this;
            }

            public final Builder setCountryBytes(ByteString value) {
                copyOnWrite();
                Location.accessSetCountryBytes(this.instance, value);
                return this;
            }

            public final Builder setState(String value) {
                copyOnWrite();
                Location.accessSetState(this.instance, value);
                return this;
            }

            public final Builder setStateBytes(ByteString value) {
                copyOnWrite();
                Location.accessSetStateBytes(this.instance, value);
                return this;
            }

            public final Builder setCity(String value) {
                copyOnWrite();
                Location.accessSetCity(this.instance, value);
                return this;
            }

            public final Builder setCityBytes(ByteString value) {
                copyOnWrite();
                Location.accessSetCityBytes(this.instance, value);
                return this;
            }

            public final Builder setTown(String value) {
                copyOnWrite();
                Location.accessSetTown(this.instance, value);
                return this;
            }

            public final Builder setTownBytes(ByteString value) {
                copyOnWrite();
                Location.accessSetTownBytes(this.instance, value);
                return this;
            }

            public final float getLng() {
                return this.instance.getLng();
            }

            public final float getLat() {
                return this.instance.getLat();
            }

            public final String getAddress() {
                return this.instance.getAddress();
            }

            public final ByteString getAddressBytes() {
                return this.instance.getAddressBytes();
            }

            public final String getCountry() {
                return this.instance.getCountry();
            }

            public final ByteString getCountryBytes() {
                return this.instance.getCountryBytes();
            }

            public final String getState() {
                return this.instance.getState();
            }

            public final ByteString getStateBytes() {
                return this.instance.getStateBytes();
            }

            public final String getCity() {
                return this.instance.getCity();
            }

            public final ByteString getCityBytes() {
                return this.instance.getCityBytes();
            }

            public final String getTown() {
                return this.instance.getTown();
            }

            public final ByteString getTownBytes() {
                return this.instance.getTownBytes();
            }
        }
    }
}
