/*
 * Data holder for one character type: its id and name plus the list of characters in that type,
 * each with VIP, default and bind flags stored as ints.
 */
package com.valmetia.imemodule.entity.replyhelper;

import java.util.List;

public class AiKbCharactersEntity {
    public int charactersTypeId;
    public String charactersTypeName;
    public List<CharactersListDTO> charactersList;

    public static class CharactersListDTO {
        public int id;
        public int isVip;
        public int isDefault; // 是否是默认人设
        public int bindStatus;
        public int charactersTypeId;
        public int gender;
        public String name;
        public String photo;
        public String introduce;
    }
}
