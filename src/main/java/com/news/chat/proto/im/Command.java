/*
 * Maps the numeric command codes of the message protocol to CommandType constants and back, in the
 * form the protobuf Lite runtime expects of an enum. Each constant stores its number in a final
 * field. getNumber reads that number out, and forNumber turns a number back into a constant or
 * null. The value map, the verifier and the deprecated valueOf all delegate to forNumber, so
 * forNumber alone decides which numbers are known. A new code must therefore be added to the
 * constant list, to the _VALUE fields and to forNumber together.
 */
package com.news.chat.proto.im;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

/**
 * Holder with a private constructor, so code outside it cannot create an instance; its content is
 * the nested enum and an extension hook.
 */
public final class Command {
    private Command() {
    }

    /**
     * Registers nothing: the body is empty, so a call with any registry, even null, has no effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Codes sit in ranges: 0 to 2 internal, 65 to 70 session control, 126 to 133 system and chat,
     * 247 to 267 and 400 to 403 sync groups of four, plus the single values 300, 501 and 701–605
     * area (601 to 605). Gaps such as 71 to 125 or 134 to 246 map to no constant.
     */
    public enum CommandType implements Internal.EnumLite {
        CmdUnknown(0),
        InternalCmdError(1),
        InternalCmdConflict(2),
        CmdError(65),
        CmdPing(66),
        CmdPong(67),
        CmdAck(68),
        CmdAuthHello(69),
        CmdAuthReply(70),
        CmdSystemUser(126),
        CmdSystemGroup(127),
        CmdUChat(128),
        CmdGChat(129),
        CmdDChat(130),
        CmdUChatError(131),
        CmdGChatError(132),
        CmdDChatError(133),
        CmdSyncS2CPush(247),
        CmdSyncS2CPull(248),
        CmdSyncS2CFin(249),
        CmdSyncS2CLV(250),
        CmdSyncC2CPush(256),
        CmdSyncC2CPull(257),
        CmdSyncC2CFin(258),
        CmdSyncC2CLV(259),
        CmdSyncC2GPush(260),
        CmdSyncC2GPull(261),
        CmdSyncC2GFin(262),
        CmdSyncC2GLV(263),
        CmdSyncC2DPush(264),
        CmdSyncC2DPull(265),
        CmdSyncC2DFin(266),
        CmdSyncC2DLV(267),
        CmdSyncSignal(300),
        CmdSyncAI2CPush(400),
        CmdSyncAI2CPull(401),
        CmdSyncAI2CFin(402),
        CmdSyncAI2CLV(403),
        CmdLocation(501),
        CmdUserFollow(601),
        CmdUserUnFollow(602),
        CmdUserFriend(603),
        CmdUserLike(604),
        CmdUserUnLike(605),
        CmdPushMessage(701),
        /**
         * forNumber never returns this constant, and getNumber throws for it, so its -1 is never
         * handed out as a code.
         */
        UNRECOGNIZED(-1);
        
        /**
         * These repeat each constant's number as a compile-time int, so they can serve as switch
         * case labels. Each must stay equal to the number passed to the matching constructor
         * above.
         */
        public static final int CmdAck_VALUE = 68;
        public static final int CmdAuthHello_VALUE = 69;
        public static final int CmdAuthReply_VALUE = 70;
        public static final int CmdDChatError_VALUE = 133;
        public static final int CmdDChat_VALUE = 130;
        public static final int CmdError_VALUE = 65;
        public static final int CmdGChatError_VALUE = 132;
        public static final int CmdGChat_VALUE = 129;
        public static final int CmdLocation_VALUE = 501;
        public static final int CmdPing_VALUE = 66;
        public static final int CmdPong_VALUE = 67;
        public static final int CmdPushMessage_VALUE = 701;
        public static final int CmdSyncAI2CFin_VALUE = 402;
        public static final int CmdSyncAI2CLV_VALUE = 403;
        public static final int CmdSyncAI2CPull_VALUE = 401;
        public static final int CmdSyncAI2CPush_VALUE = 400;
        public static final int CmdSyncC2CFin_VALUE = 258;
        public static final int CmdSyncC2CLV_VALUE = 259;
        public static final int CmdSyncC2CPull_VALUE = 257;
        public static final int CmdSyncC2CPush_VALUE = 256;
        public static final int CmdSyncC2DFin_VALUE = 266;
        public static final int CmdSyncC2DLV_VALUE = 267;
        public static final int CmdSyncC2DPull_VALUE = 265;
        public static final int CmdSyncC2DPush_VALUE = 264;
        public static final int CmdSyncC2GFin_VALUE = 262;
        public static final int CmdSyncC2GLV_VALUE = 263;
        public static final int CmdSyncC2GPull_VALUE = 261;
        public static final int CmdSyncC2GPush_VALUE = 260;
        public static final int CmdSyncS2CFin_VALUE = 249;
        public static final int CmdSyncS2CLV_VALUE = 250;
        public static final int CmdSyncS2CPull_VALUE = 248;
        public static final int CmdSyncS2CPush_VALUE = 247;
        public static final int CmdSyncSignal_VALUE = 300;
        public static final int CmdSystemGroup_VALUE = 127;
        public static final int CmdSystemUser_VALUE = 126;
        public static final int CmdUChatError_VALUE = 131;
        public static final int CmdUChat_VALUE = 128;
        public static final int CmdUnknown_VALUE = 0;
        public static final int CmdUserFollow_VALUE = 601;
        public static final int CmdUserFriend_VALUE = 603;
        public static final int CmdUserLike_VALUE = 604;
        public static final int CmdUserUnFollow_VALUE = 602;
        public static final int CmdUserUnLike_VALUE = 605;
        public static final int InternalCmdConflict_VALUE = 2;
        public static final int InternalCmdError_VALUE = 1;
        /**
         * Single shared lookup returned by internalGetValueMap; it adds no logic and forwards each
         * number to forNumber.
         */
        private static final Internal.EnumLiteMap<CommandType> internalValueMap = new Internal.EnumLiteMap<CommandType>() {
            @Override
            public CommandType findValueByNumber(int number) {
                return CommandType.forNumber(number);
            }
        };
        /**
         * Number fixed at construction and read only through getNumber.
         */
        private final int value;

        /**
         * Resolves a number through a chain: 0 first, then the single values 1, 2, 300, 501 and
         * 701, then nested switches that each cover one contiguous range, falling to the next
         * switch on default. For example, forNumber(258) misses the if tests and the first three
         * switches, hits case 258 in the fourth and returns CmdSyncC2CFin. forNumber(71) passes
         * through every default and returns null.
         */
        public static CommandType forNumber(int i) {
            if (i != 0) {
                if (i == 1) {
                    return InternalCmdError;
                }
                if (i == 2) {
                    return InternalCmdConflict;
                }
                if (i == 300) {
                    return CmdSyncSignal;
                }
                if (i == 501) {
                    return CmdLocation;
                }
                if (i == 701) {
                    return CmdPushMessage;
                }
                switch (i) {
                    case 65:
                        return CmdError;
                    case 66:
                        return CmdPing;
                    case 67:
                        return CmdPong;
                    case 68:
                        return CmdAck;
                    case 69:
                        return CmdAuthHello;
                    case 70:
                        return CmdAuthReply;
                    default:
                        switch (i) {
                            case 126:
                                return CmdSystemUser;
                            case 127:
                                return CmdSystemGroup;
                            case 128:
                                return CmdUChat;
                            case 129:
                                return CmdGChat;
                            case 130:
                                return CmdDChat;
                            case 131:
                                return CmdUChatError;
                            case 132:
                                return CmdGChatError;
                            case 133:
                                return CmdDChatError;
                            default:
                                switch (i) {
                                    case 247:
                                        return CmdSyncS2CPush;
                                    case 248:
                                        return CmdSyncS2CPull;
                                    case 249:
                                        return CmdSyncS2CFin;
                                    case 250:
                                        return CmdSyncS2CLV;
                                    default:
                                        switch (i) {
                                            case 256:
                                                return CmdSyncC2CPush;
                                            case 257:
                                                return CmdSyncC2CPull;
                                            case 258:
                                                return CmdSyncC2CFin;
                                            case 259:
                                                return CmdSyncC2CLV;
                                            case 260:
                                                return CmdSyncC2GPush;
                                            case 261:
                                                return CmdSyncC2GPull;
                                            case 262:
                                                return CmdSyncC2GFin;
                                            case 263:
                                                return CmdSyncC2GLV;
                                            case 264:
                                                return CmdSyncC2DPush;
                                            case 265:
                                                return CmdSyncC2DPull;
                                            case 266:
                                                return CmdSyncC2DFin;
                                            case 267:
                                                return CmdSyncC2DLV;
                                            default:
                                                switch (i) {
                                                    case 400:
                                                        return CmdSyncAI2CPush;
                                                    case 401:
                                                        return CmdSyncAI2CPull;
                                                    case 402:
                                                        return CmdSyncAI2CFin;
                                                    case 403:
                                                        return CmdSyncAI2CLV;
                                                    default:
                                                        switch (i) {
                                                            case 601:
                                                                return CmdUserFollow;
                                                            case 602:
                                                                return CmdUserUnFollow;
                                                            case 603:
                                                                return CmdUserFriend;
                                                            case 604:
                                                                return CmdUserLike;
                                                            case 605:
                                                                return CmdUserUnLike;
                                                            default:
                                                                // Every number not listed ends here, negatives such
                                                                // as -1 included, so callers must handle null rather
                                                                // than expect UNRECOGNIZED.
                                                                return null;
                                                        }
                                                }
                                        }
                                }
                        }
                }
            } else {
                return CmdUnknown;
            }
        }

        /**
         * Hands the runtime the number-to-constant lookup; the same instance on every call.
         */
        public static Internal.EnumLiteMap<CommandType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Supplies the check that tells whether a number belongs to this enum.
         */
        public static Internal.EnumVerifier internalGetVerifier() {
            return CommandTypeVerifier.INSTANCE;
        }

        /**
         * Behaves exactly like forNumber, including null for unknown numbers.
         */
        @Deprecated
        public static CommandType valueOf(int i) {
            return forNumber(i);
        }

        CommandType(int i) {
            this.value = i;
        }

        /**
         * Stateless singleton. isInRange is true exactly when forNumber finds a constant: 66 and 0
         * are in range, while 71 and -1 are not.
         */
        public static final class CommandTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new CommandTypeVerifier();

            private CommandTypeVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return CommandType.forNumber(i) != null;
            }
        }

        /**
         * Returns the stored number for each listed constant. Only UNRECOGNIZED throws, because
         * its -1 is not a real code.
         */
        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }
}
