/*
 * Holds a fixed JSON sample describing a network setup, with switch choices and their ports, plus
 * a list of TV services.
 */
package lt.telnolor.tasker.core.ui.test

object SampleConfig {
    /**
     * The raw string keeps its leading newline and indentation, which JSON parsers skip as
     * whitespace. The third tv entry has only an id, a name and a type list, so it shows a service
     * without type, card, location or comment.
     */
    const val sampleJson = """
    {
  "networkRequired": true,
  "network": {
    "switchOptions": [
      {
        "title": "Asus",
        "serial_no": "SN1245",
        "available_ports": [
          1,
          2,
          3,
          4
        ]
      },
      {
        "title": "DELL",
        "serial_no": "NU90",
        "available_ports": [
          10,
          20,
          30,
          40
        ]
      }
    ],
    "switch": "DELLL",
    "switchPort": "10",
    "switchSerialNo": "KOLDU4352",
    "customerEquipmentMac": "equipmentMac",
    "colorOfFiber": "red",
    "speed": 100
  },
  "tv": [
    {
      "serviceID": 123,
      "serviceName": "sum",
      "type": "conax",
      "cardSerialNumber": "Card SN Number 123",
      "typeAvailable": [
        "conax"
      ],
      "location": "miegamas",
      "comment": "komentaras"
    },
    {
      "serviceID": 124,
      "serviceName": "skait",
      "type": "conax",
      "cardSerialNumber": "Card SN Number 222",
      "typeAvailable": [
        "conax",
        "seachange"
      ],
      "location": "koridorius",
      "comment": "komentaras12"
    },
    {
      "serviceID": 125,
      "serviceName": "dar kazkokspavadinimas",
      "typeAvailable": [
        "conax",
        "seachange"
      ]
    }
  ]
}
"""
}
